/*
 * Gives a plan-choice screen its analytics, an event dispatcher, four commands, the current plan
 * state and its side effects.
 */
package app.hilt.fragment;

import state.ChoosePlanState;

public interface ChoosePlanUiSource {
    analytics.Analytics analytics();
    void dispatch(ChoosePlanEvent quizEvent);
    command.Command commandOne();
    command.Command commandTwo();
    command.Command commandThree();
    command.Command commandFour();
    ChoosePlanState stateFlow();
    effects.SideEffects sideEffects();
}
