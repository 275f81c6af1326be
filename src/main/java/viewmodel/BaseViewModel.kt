/*
 * Every pushed state, and every handled ResetEvent, goes into one BehaviorSubject. The subclass's
 * eventFor and loadingFor derive events and loading flags from each state.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import reset.ResetEvent
import reset.ResetEventHandler

/** A view model of one state stream, from which its events and loading flags follow. */
abstract class BaseViewModel : ViewModel(), ResetEventHandler {
    /**
     * A BehaviorSubject replays the last state, so a subscriber that arrives late still gets it.
     */
    private val states = BehaviorSubject.create<Any>()
    val stateStream: Observable<Any> = states
    /**
     * This is a getter, so each read builds a new mapped stream, and eventFor runs once per
     * subscriber for each state.
     */
    val eventStream: Observable<Any> get() = states.map(::eventFor)
    val loadingStream: Observable<Any> get() = states.map(::loadingFor)

    fun pushState(state: Any) = states.onNext(state)

    abstract fun eventFor(o: Any): Any

    abstract fun loadingFor(o: Any): Any

    /**
     * A reset is pushed as a state, so eventFor and loadingFor must also accept a ResetEvent.
     */
    override fun handle(event: ResetEvent) = pushState(event)
}
