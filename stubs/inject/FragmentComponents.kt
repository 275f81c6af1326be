// Stands in for Hilt's FragmentComponentManager and its FragmentContextWrapper. With no generated graph, a fragment's
// component is an object of the generated injector interface named after it (<Fragment>Injector); the fragments
// that use it have nothing to inject.
package inject

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import java.lang.reflect.Proxy

class FragmentComponents(private val fragment: Fragment) {
    private val component: Any by lazy {
        val injector = Class.forName(fragment.javaClass.name + "Injector")
        Proxy.newProxyInstance(injector.classLoader, arrayOf(injector)) { _, _, _ -> null }
    }

    fun component(): Any = component

    companion object {
        /** The activity under a chain of context wrappers. */
        @JvmStatic
        fun activityOf(context: Context): Activity? =
            context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let(::activityOf)
    }
}

class ComponentContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
