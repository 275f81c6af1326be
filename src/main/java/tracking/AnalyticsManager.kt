/*
 * Forwards identities and events to the Amplitude client whenever one is set.
 */
package tracking

import com.amplitude.android.Amplitude

/**
 * Holds the app's Amplitude client; with none set, events and identities go nowhere.
 */
object AnalyticsManager {
    var amplitude: Amplitude? = null

    /**
     * The user id is set before the properties are sent, and a missing property is sent as null.
     */
    fun identify(userId: String, userProperties: AnalyticsEvent) {
        amplitude?.setUserId(userId)
        amplitude?.identify(
            mapOf(
                "email" to userProperties.email,
                "platform" to userProperties.platform?.name,
                "appVersion" to userProperties.appVersion,
            ),
        )
    }

    fun logEvent(event: AnalyticsEvent) {
        // An event with no type is dropped.
        event.eventType?.let { amplitude?.track(it, event.eventProperties) }
    }
}
