package app.databinding

import android.widget.TextView

/** View binding of the legacy purchase screen's texts. */
class LegacyPurchaseBinding(
    val titleText: TextView,
    val subtitleText: TextView,
    val bodyText: TextView,
    val footerText: TextView,
    val captionText: TextView
)
