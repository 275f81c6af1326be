// Stand-in for the Amplitude Android SDK client (com.amplitude:analytics-android): keeps the user id,
// the user properties and the tracked events (type and properties) until reset.
package com.amplitude.android

class Amplitude {
    var userId: String? = null
        private set
    val userProperties = LinkedHashMap<String, Any?>()
    val events = ArrayList<Pair<String, Map<String, Any?>?>>()

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null) {
        // Events are only kept in this list; Amplitude would upload them.
        events.add(eventType to eventProperties)
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun identify(userProperties: Map<String, Any?>) {
        this.userProperties.putAll(userProperties)
    }

    fun reset() {
        userId = null
        userProperties.clear()
    }
}
