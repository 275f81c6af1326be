// Stands in for Crashlytics' analytics-event receiver under a moved name.
package crashreport

import android.os.Bundle

interface EventReceiver {
    fun logAppEvent(event: Bundle)
}
