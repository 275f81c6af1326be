/*
 * Keeps a screen's state in a BehaviorSubject, so each new subscriber to state gets the latest one
 * at once; subclasses supply map and reduce.
 */
package app.base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Holds a screen's state [S]: [map] gives what the view shows of it ([VS]), [reduce] what the screen does next.
 */
abstract class BaseViewModel<S : Any, VS : Any> {
    private val relay = BehaviorSubject.create<S>()

    /** The latest state, then every new one. */
    val state: Observable<S> = relay

    fun setState(state: S) = relay.onNext(state)

    abstract fun map(state: S): VS

    abstract fun reduce(state: S): Any
}
