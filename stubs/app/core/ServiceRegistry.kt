// Stands in for the Customer.io SDK's service registry: the activity lifecycle callbacks it shares (which here
// record nothing).
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ServiceRegistry {
    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun lifecycleCallbacks(): Application.ActivityLifecycleCallbacks = callbacks

    companion object {
        @JvmStatic
        val instance = ServiceRegistry()
    }
}
