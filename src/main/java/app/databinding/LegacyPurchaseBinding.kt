/*
 * Inflates the legacy purchase layout and holds its five text views, looked up once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyriro.android.R

/** View binding of res/layout/fragment_legacy_purchase.xml: the legacy purchase screen's texts. */
class LegacyPurchaseBinding(
    val root: View,
    val titleText: TextView,
    val subtitleText: TextView,
    val bodyText: TextView,
    val footerText: TextView,
    val captionText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LegacyPurchaseBinding {
            // attach goes to the inflater; with true the root joins parent.
            val root = inflater.inflate(R.layout.fragment_legacy_purchase, parent, attach)
            // Arguments follow the constructor's order; a missing id gives null to a non-null
            // parameter and fails here.
            return LegacyPurchaseBinding(root, root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText),
                root.findViewById(R.id.bodyText), root.findViewById(R.id.footerText), root.findViewById(R.id.captionText))
        }
    }
}
