/*
 * One carrier for both kinds of analytics data: identify reads the constructor fields, and
 * logEvent reads the two settable ones.
 */
package tracking

/**
 * Either the user properties sent with an identify (email, platform, app version) or a named event
 * with its properties.
 */
class AnalyticsEvent(
    val email: String? = null,
    val platform: Platform? = null,
    val appVersion: String? = null,
) {
    var eventType: String? = null
    var eventProperties: MutableMap<String, Any?>? = null
}
