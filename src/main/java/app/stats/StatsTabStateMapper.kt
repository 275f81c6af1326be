/*
 * Reduces stats-tab actions into a new state through the view model. It also turns an exam date
 * button click into either a one-time exam-date-passed notice or a request to open the date
 * picker.
 */
package app.stats

import app.data.UserPreferences
import app.util.DatePickerParams
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import app.progress.ProgressViewModel
import com.cyriro.android.R

class StatsTabStateMapper(
  val viewModel: ProgressViewModel,
  val variant: Int
) : Function<Unit, Any>, BiFunction<StatsTabAction, StatsTabState, StatsTabState> {

  override fun apply(action: StatsTabAction, state: StatsTabState): StatsTabState =
    when (variant) {
      1 -> viewModel.reduce(action, state)
      else -> viewModel.reduce(action, state)
    }

  override fun apply(unit: Unit): Any {
    val state = viewModel.currentState()
    val helper = viewModel.statsTabHelper
    val daysUntilExam = state.daysUntilExam

    // A passed exam date is announced once instead of opening the picker
    if (daysUntilExam != null && daysUntilExam < 0) {
      val preferences = helper.preferences as UserPreferences
      // The flag is set before returning, so later clicks open the picker.
      if (!preferences.hasShownExamDatePassed()) {
        preferences.setExamDatePassedShown(true)
        return ExamDatePassed
      }
    }

    // For example, with daysUntilExam 3 the picker starts three days after currentDate; with no
    // exam date it starts empty.
    val examDate = if (daysUntilExam != null) {
      state.currentDate.plusDays(daysUntilExam.toLong())
    } else {
      null
    }

    return OpenDatePicker(DatePickerParams(examDate, R.string.exam_date_picker_title))
  }
}
