package app.takequiz

import app.exam.ExamMode
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.chooseplan.common.ChoosePlanParams

/** Where the quiz screen goes, or which dialog it shows, as TakeQuizViewModel.toNavigation decides. */
sealed class UiAction

/** The level-up result screen. */
data class OpenQuizAction(val quiz: Quiz) : UiAction()

/** The mock exam result screen. */
data class OpenQuizAction2(val quiz: Quiz) : UiAction()

/** The quiz result screen. */
data class OpenQuizAction3(val quiz: Quiz) : UiAction()

/** A running timed quiz asks before it is left. */
data class QuestionCountDialogAction(val count: Int) : UiAction()

/** An unfinished quiz asks before it is submitted. */
data class ExamResultDialogAction(val questionsAnswered: Int, val totalQuestions: Int, val examMode: ExamMode) : UiAction()

/** The choose-plan sheet. */
data class ErrorAction(val params: ChoosePlanParams) : UiAction()

/** A mock exam whose time is up: its answers can only be kept. */
object ShowCountDialogAction : UiAction()

/** A mock exam that ended unsubmitted: keep or remove its answers. */
object ShowExamDialogAction : UiAction()

/** A dismissed quiz: the empty view. */
object ShowEmptyStateAction : UiAction()

/** Back to where the quiz was opened from. */
object CloseAction : UiAction()

/** Nothing to do. */
object NoOpAction : UiAction()
