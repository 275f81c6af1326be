/*
 * Wraps a logout as an Rx Action; run logs out whatever kind holds.
 */
package app.datastore

import io.reactivex.rxjava3.functions.Action

/** The data store's actions that ExamRepository runs; kind 3 ends the session: the user is logged out. */
class DatastoreAction(val kind: Int, val datastore: UserDatastore) : Action {
    override fun run() = datastore.logout()
}
