// Stand-in for the Customer.io Android SDK (io.customer.android:tracking): keeps the identified person
// and the names of the tracked events.
package io.customer.sdk

class CustomerIO private constructor() {
    var identifier: String? = null
        private set
    val trackedEvents = ArrayList<String>()

    fun identify(identifier: String) {
        this.identifier = identifier
    }

    /**
     * Only records the name, where Customer.io's SDK queues the event for sending.
     */
    fun track(name: String) {
        trackedEvents.add(name)
    }

    fun clearIdentify() {
        identifier = null
    }

    companion object {
        private val instance = CustomerIO()

        @JvmStatic
        fun instance(): CustomerIO = instance
    }
}
