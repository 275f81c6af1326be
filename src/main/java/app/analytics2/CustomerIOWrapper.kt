/*
 * Forwards a user id and event names to the CustomerIO singleton instance.
 */
package app.analytics2

import io.customer.sdk.CustomerIO

class CustomerIOWrapper {
    fun identify(userId: String) {
        CustomerIO.instance().identify(userId)
    }

    fun track(name: String) {
        // Sends an event with only its name and no attributes.
        CustomerIO.instance().track(name)
    }
}
