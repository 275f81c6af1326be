/*
 * Declares a list screen that holds its view binding.
 */
package listing

import androidx.fragment.app.Fragment
import databinding.ListingBinding

/** A list screen. */
class ListingFragment : Fragment() {
    /**
     * Starts null.
     */
    var binding: ListingBinding? = null
}
