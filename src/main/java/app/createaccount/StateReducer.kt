/*
 * Folds view events into State and, as a Function, swaps any user for the data store's current
 * one.
 */
package app.createaccount

import com.cyriro.android.api.common.ParseUser
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class StateReducer(val presenter: CreateAccountViewModel) :
    BiFunction<ViewEvent, State, State>, Function<ParseUser, Any> {

    override fun apply(user: ParseUser): Any {
        return presenter.dataStore.currentUser!!
    }

    override fun apply(event: ViewEvent, state: State): State {
        // The copy leaves the incoming State unchanged, so the value held by withLatestFrom is not
        // mutated; events of any other type return an equal copy.
        val newState = state.copy()
        when (event) {
            is SetEmailEvent -> newState.email = event.email
            is SetSubmitEmailStateEvent -> newState.submitEmailState = event.state
            else -> {}
        }
        return newState
    }
}
