// Stands in for the Analytics connector under a moved name: logEvent(origin, name, params).
package measurement

import android.os.Bundle

interface AnalyticsHost {
    fun logEvent(origin: String, name: String, params: Bundle)
}
