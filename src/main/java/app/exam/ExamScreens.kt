/*
 * Holds the plain types of the exam-switch flow and two small screen helpers. The view model keeps
 * one mutable ExamSwitchState.
 */
package app.exam

import com.cyriro.android.api.common.ExamVersion

/** The steps of switching exams. */
enum class ExamSwitchStep { SWITCH_EXAM, SELECT_VERSION }

/** The exam being switched to and its versions. */
data class SwitchExam(val versions: List<ExamVersion>)

/** Where the exam switch is. */
data class ExamSwitchState(val step: ExamSwitchStep, val exam: SwitchExam)

/** The exam switch's view model. */
class ExamSwitchViewModel(var state: ExamSwitchState) {
    /**
     * Returns the state typed as Any, so a caller has to cast it back to ExamSwitchState before
     * reading its step or exam.
     */
    fun currentState(): Any = state
}

/** Closes the exam details. */
fun interface ExamDetailsNavigator {
    fun close()
}

/** The exam-details presenter. */
class ExamDetailsPresenter(val navigator: ExamDetailsNavigator)

/** The exam list's presenter; [isBusy] while a choice is being saved. */
class ExamListPresenter {
    var isBusy = false
}
