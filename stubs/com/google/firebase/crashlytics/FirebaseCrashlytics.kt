// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): keeps the user id, the
// custom keys and the recorded non-fatal reports until they are deleted.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var userId: String? = null
        private set
    val customKeys = LinkedHashMap<String, String>()
    val unsentReports = ArrayList<Throwable>()

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    /**
     * Only keeps the throwable in memory, where Firebase Crashlytics stores and uploads a
     * non-fatal report.
     */
    fun recordException(throwable: Throwable) {
        unsentReports.add(throwable)
    }

    fun deleteUnsentReports() {
        unsentReports.clear()
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
