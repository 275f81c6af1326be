package app.launch.support

import com.cyriro.android.R
import com.cyriro.android.base.SimpleDialogFragment
import io.reactivex.rxjava3.disposables.Disposable

class ErrorDialogConsumer(
    val deepLinkReceiver: DeepLinkReceiver,
) : ab.e_2<Disposable> {
  override fun c(disposable: Disposable) {
    with(deepLinkReceiver) {
      val message = resources.getString(R.string.generic_error_message)
      // The incoming value is ignored, and the dialog has no buttons.
      simpleDialogUtil.showDialog(R.string.generic_error_title, message, emptyArray<SimpleDialogFragment.ButtonConfig>(), false)
    }
  }
}
