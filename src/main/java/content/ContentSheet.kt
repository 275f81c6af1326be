/*
 * Holds a state of three strings and a fragment with a nullable binding for showing them.
 */
package content

import androidx.fragment.app.Fragment
import databinding.ContentSheetBinding

/** What a content sheet shows. */
data class ContentSheetState(val title: String, val message: String, val footer: String)

/** A sheet showing a title, a message and a footer. */
class ContentSheetFragment : Fragment() {
    var binding: ContentSheetBinding? = null
}
