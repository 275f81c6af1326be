/*
 * Holds the latest state in a BehaviorSubject; setState runs the subclass handler, then emits, and
 * effects map each state to an update.
 */
package app.core

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** A view model of one state [S]; each state set is handled and gives an update [U] for the screen. */
abstract class StateViewModel<S : Any, U : Any> : ViewModel() {
    private val stateSubject = BehaviorSubject.create<S>()
    val states: Observable<S> = stateSubject
    val effects: Observable<U> = stateSubject.map { toUpdate(it) }

    fun initState(state: S) = setState(state)

    fun setState(state: S) {
        handleState(state)
        stateSubject.onNext(state)
    }

    /**
     * Throws a NullPointerException if no state has been set yet.
     */
    fun currentState(): S = stateSubject.value!!

    abstract fun toUpdate(state: S): U

    abstract fun handleState(state: S): Any
}
