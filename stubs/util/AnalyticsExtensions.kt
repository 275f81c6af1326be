// Stands in for the Segment SDK's event extension that puts a value into an event's context.
package util

import com.segment.analytics.kotlin.core.a_2

object AnalyticsExtensions {
    @JvmStatic
    fun putValue(event: a_2, key: String, value: Any?, serializer: Any?) {
        event.context[key] = value
    }
}
