/*
 * Holds a replaying flag: once a value is set, each new subscriber first gets the latest enabled
 * state.
 */
package app.util

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** A screen's item actions: [actionsEnabled] says whether they can be used. */
class ItemHandler {
    val actionsEnabled = BehaviorSubject.create<Boolean>()
}
