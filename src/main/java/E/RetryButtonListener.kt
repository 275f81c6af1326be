/*
 * Turns a retry dialog's button tap into a call of the retry function it was built with.
 */
package E

import com.cyriro.android.R
import com.cyriro.android.base.SimpleDialogFragment

/** The retry dialog's button listener (kind 11): the Retry button runs [retry]. */
class RetryButtonListener(private val retry: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : SimpleDialogFragment.ButtonClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onButtonClicked(id: Int) {
        // [retry] is held untyped and cast to a no-argument function only at the moment of the
        // tap; its result is dropped.
        if (id == R.id.retryDialogRetry) (retry as () -> Any?).invoke()
    }
}
