/*
 * Performs presenter side effects on the main thread. Variant 0 ignores its item and shows the
 * exam-date-passed result dialog. Any other variant opens a clicked quiz: it retakes a
 * question-of-the-day quiz or shows the results of any other quiz.
 */
package app.stats

import androidx.core.os.bundleOf
import app.exam.ExamMode
import com.cyriro.android.R
import com.cyriro.android.api.common.ParsePointer
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.base.SimpleDialogFragment
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.takequiz.TakeQuizParams
import io.reactivex.rxjava3.functions.Consumer

class StatsTabConsumer(
  val presenter: StatsTabPresenter,
  val variant: Int
) : Consumer<Any> {

  override fun accept(o: Any) {
    when (variant) {
      0 -> {
        val message = presenter.resources.getString(R.string.exam_date_passed_result)
        val buttonConfigs = arrayOf(
          SimpleDialogFragment.ButtonConfig(R.id.statsResultOk, R.string.exam_date_passed_result_button, 2132083109, R.color.dialog_button_primary, null)
        )
        presenter.simpleDialogUtil.showDialog(null, message, buttonConfigs, true)
      }
      else -> {
        val quiz = o as Quiz
        // Throws if the navigator is not a LaunchActivity, because the nav controller is reached
        // through it.
        val activity = presenter.navigator as LaunchActivity
        if (quiz.examMode == ExamMode.QOTD) {
          // A question of the day is retaken from the questions it was answered with
          val quizParams = TakeQuizParams(
            quiz.copy(pointer = quiz.pointer ?: ParsePointer("Quiz", ""), questionSerials = quiz.answers.map { it.questionId }),
            true
          )
          val bundle = bundleOf("Params" to quizParams)
          activity.navController.navigate(R.id.action_statsTab_to_takeQuizFragment, bundle, null)
        } else {
          // Other exam modes pass the whole quiz to the results screen under the "Quiz" key.
          val bundle = bundleOf("Quiz" to quiz)
          activity.navController.navigate(R.id.action_statsTab_to_quizResultsFragment, bundle, null)
        }
      }
    }
  }
}
