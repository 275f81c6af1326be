// Hilt's FragmentComponentManager and its FragmentContextWrapper under the names ResetProgressDialog uses: the real
// manager (its component is the one LaunchActivity's activity component builds) and the wrapper ha.j.
package inject

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

class FragmentComponents(fragment: Fragment) : FragmentComponentManager(fragment) {
    fun component(): Any = generatedComponent()

    companion object {
        /** The activity under a chain of context wrappers. */
        @JvmStatic
        fun activityOf(context: Context): Context = findActivity(context)
    }
}

typealias ComponentContextWrapper = ha.j
