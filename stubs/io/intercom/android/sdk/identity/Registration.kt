// Stand-in for the Intercom SDK's user registration (io.intercom.android:intercom-sdk): a user id and email.
package io.intercom.android.sdk.identity

class Registration private constructor() {
    var userId: String? = null
        private set
    var email: String? = null
        private set

    fun withUserId(userId: String?): Registration = apply { this.userId = userId }

    fun withEmail(email: String?): Registration = apply { this.email = email }

    companion object {
        @JvmStatic
        fun create(): Registration = Registration()
    }
}
