package databinding

import android.widget.TextView
import com.cyriro.android.widget.PPLoadingButton
import com.cyriro.android.widget.PPTextField

/** The magic-link-sent screen's views that its render sets. */
class MagicLinkSentBinding(
    val description: TextView,
    val codeField: PPTextField,
    val inlineError: TextView,
    val resendEmail: PPLoadingButton,
    val retry: PPLoadingButton,
)
