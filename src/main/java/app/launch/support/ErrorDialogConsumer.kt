/*
 * Shows the generic error title and message through the receiver's dialog helper, with no buttons,
 * each time it is handed a Disposable; the Disposable itself is not used.
 */
package app.launch.support

import com.cyriro.android.R
import com.cyriro.android.base.SimpleDialogFragment
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ErrorDialogConsumer(
    val deepLinkReceiver: DeepLinkReceiver,
) : Consumer<Disposable> {
  override fun accept(disposable: Disposable) {
    with(deepLinkReceiver) {
      val message = resources.getString(R.string.generic_error_message)
      simpleDialogUtil.showDialog(R.string.generic_error_title, message, emptyArray<SimpleDialogFragment.ButtonConfig>(), false)
    }
  }
}
