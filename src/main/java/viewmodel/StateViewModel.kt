package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A view model of one state [S]: each state set gives the screen its view state [V] and its navigation [N]
 * (told once while it stays the same).
 */
abstract class StateViewModel<S : Any, N : Any, V : Any> : ViewModel() {
    private val stateRelay = BehaviorSubject.create<S>()
    val state: Xa.e_2<S> = Xa.e_2(stateRelay)
    val viewState: Xa.e_2<V> = Xa.e_2(stateRelay.map { toViewState(it) })
    val navigationEvents: Xa.e_2<N> = Xa.e_2(stateRelay.map { toNavigation(it) }.distinctUntilChanged())

    fun setState(state: S) = stateRelay.onNext(state)

    fun currentState(): S = stateRelay.value!!

    abstract fun toNavigation(state: S): N

    abstract fun toViewState(state: S): V
}
