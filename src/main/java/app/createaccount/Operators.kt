/*
 * Each instance is one step of the create account streams, chosen by kind. Kinds 0 and 1 wrap
 * values in view events, 2 turns text into a String, 3 and 4 pass on the latest State, and 5 wraps
 * an exam path as SubmitEmailSuccess. The companion keeps one named instance per kind.
 */
package app.createaccount

import app.examselection.ExamSelectionPath
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

// Small mapping and combining steps of the create account streams; [kind] selects the step.
class Operators(val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any {
        // Kinds 3, 4 and 5 all fall to else in this one-argument form, so each of them casts value
        // to ExamSelectionPath.
        return when (kind) {
            0 -> SetEmailEvent(value as String)
            1 -> SetSubmitEmailStateEvent(value as SubmitEmailState)
            2 -> (value as CharSequence).toString()
            else -> SubmitEmailSuccess(value as ExamSelectionPath)
        }
    }

    // Ignores the trigger and passes the latest state on.
    override fun apply(trigger: Any, state: Any): Any {
        return when (kind) {
            3 -> {
                // For kind 3, a trigger that is not Unit throws ClassCastException before the
                // state is returned.
                trigger as Unit
                state as State
            }
            else -> state as State
        }
    }

    companion object {
        @JvmField
        val emailEventMapper = Operators(0)

        @JvmField
        val stateEventMapper = Operators(1)

        @JvmField
        val textMapper = Operators(2)

        @JvmField
        val keepState = Operators(3)

        @JvmField
        val keepStateAlt = Operators(4)

        @JvmField
        val examPathEventMapper = Operators(5)
    }
}
