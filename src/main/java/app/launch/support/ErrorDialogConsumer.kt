package app.launch.support

import com.cyriro.android.base.SimpleDialogFragment
import io.reactivex.rxjava3.disposables.Disposable

class ErrorDialogConsumer(
    val deepLinkReceiver: DeepLinkReceiver,
) : ab.e_2<Disposable> {
  override fun c(disposable: Disposable) {
    with(deepLinkReceiver) {
      val message = resources.getString(2132017242)
      // The incoming value is ignored, and the dialog has no buttons.
      simpleDialogUtil.showDialog(2132017243, message, emptyArray<SimpleDialogFragment.ButtonConfig>(), false)
    }
  }
}
