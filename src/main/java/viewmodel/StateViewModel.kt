/*
 * Keeps one state in a BehaviorSubject and derives view state and navigation from it through the
 * subclass's two mappers. setState must be called before currentState.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A view model of one state [S]: each state set gives the screen its view state [V] and its navigation [N]
 * (told once while it stays the same).
 */
abstract class StateViewModel<S : Any, N : Any, V : Any> : ViewModel() {
    private val stateRelay = BehaviorSubject.create<S>()
    val state: Observable<S> = stateRelay
    val viewState: Observable<V> = stateRelay.map { toViewState(it) }
    /**
     * distinctUntilChanged works per subscriber, so a new subscriber still gets the navigation of
     * the replayed latest state.
     */
    val navigationEvents: Observable<N> = stateRelay.map { toNavigation(it) }.distinctUntilChanged()

    fun setState(state: S) = stateRelay.onNext(state)

    /**
     * Throws NullPointerException if no state has been set yet.
     */
    fun currentState(): S = stateRelay.value!!

    abstract fun toNavigation(state: S): N

    abstract fun toViewState(state: S): V
}
