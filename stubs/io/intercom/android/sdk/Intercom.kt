// Stand-in for the Intercom Android SDK client (io.intercom.android:intercom-sdk): the members the app
// calls, keeping the logged-in registration and how often the messenger was presented.
package io.intercom.android.sdk

import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {
    var registration: Registration? = null
        private set
    var presentCount = 0
        private set

    /**
     * Only counts calls, where Intercom's SDK opens its messenger.
     */
    fun present() {
        presentCount++
    }

    fun loginIdentifiedUser(registration: Registration) {
        this.registration = registration
    }

    fun logout() {
        registration = null
    }

    companion object {
        private val client = Intercom()

        @JvmStatic
        fun client(): Intercom = client
    }
}
