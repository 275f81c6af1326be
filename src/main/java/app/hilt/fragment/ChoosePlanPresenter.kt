/*
 * Keeps the choose-plan state in a BehaviorSubject. dispatch pushes a new state for each
 * visibility event and stateFlow reads the latest one. The other members return empty objects.
 */
package app.hilt.fragment

import analytics.Analytics
import command.Command
import effects.SideEffects
import io.reactivex.rxjava3.subjects.BehaviorSubject
import state.ChoosePlanState

/**
 * The choose-plan screen's UI source: its state (the comparison table starts shown) and the events that change it.
 * The screen's analytics, commands and side effects are not in the app yet, so they do nothing.
 */
class ChoosePlanPresenter : ChoosePlanUiSource {
    /**
     * Starts with the table shown, so the subject always has a value and the !! in stateFlow
     * holds.
     */
    val states: BehaviorSubject<ChoosePlanState> = BehaviorSubject.createDefault(ChoosePlanState(true))
    /**
     * One shared no-op command, which all four command accessors return.
     */
    private val none = object : Command {}

    override fun dispatch(quizEvent: ChoosePlanEvent) {
        // Every event type other than SetComparisonTableIsVisible is ignored.
        if (quizEvent is SetComparisonTableIsVisible) states.onNext(ChoosePlanState(quizEvent.visible))
    }

    override fun stateFlow(): ChoosePlanState = states.value!!

    override fun analytics() = object : Analytics {}

    override fun commandOne() = none

    override fun commandTwo() = none

    override fun commandThree() = none

    override fun commandFour() = none

    override fun sideEffects() = object : SideEffects {}
}
