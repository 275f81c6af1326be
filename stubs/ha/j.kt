// Hilt's ViewComponentManager.FragmentContextWrapper under its shrunk name (the real one's constructors are not
// public): wraps the one that FragmentComponentManager.createContextWrapper makes.
package ha

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

class j private constructor(base: Context) : ContextWrapper(base) {
    constructor(base: Context?, fragment: Fragment) : this(FragmentComponentManager.createContextWrapper(base, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) : this(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
