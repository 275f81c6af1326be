/*
 * Turns each value from an RxJava stream into a quiz-screen effect: navigation, a dialog, a plan
 * sheet, an empty state or a retry. The kind fixed at construction picks the behaviour: 0 treats
 * every value as a UiAction and branches on its subtype, and any other kind ignores the value and
 * asks the presenter's view to retry. Every effect goes through the host presenter's navigator,
 * resources, dialog and plan-sheet helpers or view, so these must be ready before values arrive.
 * Dialogs are built from string and plural resources plus a fixed id, style and colour for each
 * button.
 */
package app.takequiz

import androidx.core.os.bundleOf
import com.cyriro.android.R
import com.cyriro.android.base.SimpleDialogFragment.ButtonConfig
import com.cyriro.android.launch.LaunchActivity
import app.databinding.TakeQuizBinding as QuizBinding
import io.reactivex.rxjava3.functions.Consumer as LifecycleObserver
import app.exam.ExamMode

/**
 * Holds only host and kind, so each accept call reads the host's navigator, resources and view as
 * they are at that moment rather than a copy taken at construction.
 */
class ActionObserver(private val host: TakeQuizPresenter, private val kind: Int) :
    LifecycleObserver<Any?> {
    /**
     * Navigation and view changes made here must run on the main thread, so the stream has to
     * deliver values there.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // The unchecked cast throws ClassCastException for any value that is not a
                // UiAction, null included, so kind 0 may only observe a UiAction stream.
                val action = value as UiAction
                // Every navigation branch casts the navigator to LaunchActivity, which throws if
                // the host's navigator has any other type.
                val navigator = host.navigator
                when (action) {
                    // CloseAction pops one destination. The three result actions differ only in
                    // the destination id, and each passes the quiz under the key "Quiz" with
                    // OpenedFromQuiz set to true, so the receiving screens must read these exact
                    // key names.
                    CloseAction -> (host.navigator as LaunchActivity).navController.popBackStack()

                    is OpenQuizAction2 -> (navigator as LaunchActivity).navController.navigate(
                        R.id.action_takeQuizFragment_to_mockExamResultsFragment,
                        bundleOf("Quiz" to action.quiz, "OpenedFromQuiz" to true),
                        null
                    )

                    is OpenQuizAction -> (navigator as LaunchActivity).navController.navigate(
                        R.id.action_takeQuizFragment_to_levelUpResultsFragment,
                        bundleOf("Quiz" to action.quiz, "OpenedFromQuiz" to true),
                        null
                    )

                    is OpenQuizAction3 -> (navigator as LaunchActivity).navController.navigate(
                        R.id.action_takeQuizFragment_to_quizResultsFragment,
                        bundleOf("Quiz" to action.quiz, "OpenedFromQuiz" to true),
                        null
                    )

                    is ShowQuitQuizDialog -> {
                        // Builds a three-button quit dialog. The first and third buttons take
                        // string resource ids, while the middle button takes a string that is
                        // already formatted, so its resource slot is null.
                        val examMode = action.examMode
                        val questionsAnswered = action.questionsAnswered
                        val totalQuestions = action.totalQuestions
                        val resources = host.resources
                        val title: Int
                        val message: String
                        val ok: Int
                        val middleText: String?
                        val cancel: Int
                        // Mock exams branch on whether every question is answered. For example, 40
                        // of 40 gives the completed summary and a plain quit label, while 12 of 40
                        // gives the incomplete summary and a quit label with the suffix for 12
                        // questions.
                        if (examMode == ExamMode.MOCK_EXAM) {
                            if (questionsAnswered == totalQuestions) {
                                title = R.string.mock_exam_complete_dialog_title
                                message = resources.getString(
                                    R.string.quiz_screen_completed_exam_dialog_summary,
                                    questionsAnswered,
                                    totalQuestions
                                )
                                ok = R.string.mock_exam_complete_dialog_retry_button
                                middleText = resources.getString(R.string.quit_quiz)
                                cancel = R.string.mock_exam_complete_dialog_view_results_button
                            } else {
                                title = R.string.mock_exam_complete_dialog_title
                                // getQuantityString uses questionsAnswered both to pick the plural
                                // form and as the format argument, so 1 and 12 can produce
                                // differently worded suffixes.
                                val answeredSuffix = resources.getQuantityString(
                                    R.plurals.question_answered_suffix,
                                    questionsAnswered,
                                    questionsAnswered
                                )
                                message = resources.getString(
                                    R.string.quiz_screen_incomplete_exam_dialog_summary,
                                    questionsAnswered,
                                    totalQuestions
                                )
                                ok = R.string.mock_exam_complete_dialog_retry_button
                                middleText = resources.getString(
                                    R.string.quiz_screen_incomplete_exam_dialog_quit_with_suffix,
                                    answeredSuffix
                                )
                                cancel = R.string.mock_exam_complete_dialog_view_results_button
                            }
                        } else {
                            // All modes other than MOCK_EXAM share one title and name the mode in
                            // the summary through examMode.labelResId. getString throws
                            // Resources.NotFoundException if that id is not a valid string
                            // resource.
                            title = R.string.quiz_screen_exit_quiz_dialog_title
                            // Uses the same plural and quit-label format as the incomplete mock
                            // case, so the middle button reads alike in both paths.
                            val questionsGenerated = resources.getQuantityString(
                                R.plurals.question_answered_suffix,
                                questionsAnswered,
                                questionsAnswered
                            )
                            val quizMode = resources.getString(examMode.labelResId)
                            message = resources.getString(
                                R.string.quiz_screen_exit_exam_dialog_summary,
                                questionsAnswered,
                                totalQuestions,
                                quizMode
                            )
                            ok = R.string.resume_quiz_dialog_went_to_yes_button
                            middleText = resources.getString(
                                R.string.quiz_screen_incomplete_exam_dialog_quit_with_suffix,
                                questionsGenerated
                            )
                            cancel = R.string.quiz_screen_dialog_go_to_button
                        }
                        // Each ButtonConfig pairs a button id with a label given either as a
                        // resource id or, in the last argument, as a formatted string. Exactly one
                        // of the two is non-null in each button here.
                        host.simpleDialogUtil.showDialog(
                            title,
                            message,
                            arrayOf(
                                ButtonConfig(
                                    R.id.dialog_no,
                                    ok,
                                    R.style.DialogButton_Primary,
                                    R.color.dialog_button_primary,
                                    null
                                ),
                                ButtonConfig(
                                    R.id.dialog_yes,
                                    null,
                                    R.style.DialogButton_Secondary,
                                    R.color.dialog_button_secondary,
                                    middleText
                                ),
                                ButtonConfig(
                                    R.id.submit_test,
                                    cancel,
                                    R.style.DialogButton_Secondary,
                                    R.color.dialog_button_secondary,
                                    null
                                )
                            ),
                            false
                        )
                    }

                    is QuestionCountDialogAction -> {
                        // The count drives two plurals. For example, count 3 formats a
                        // three-question phrase into quiz_screen_dialog_title, and that text
                        // becomes the dialog body under the fixed exit title. It also builds the
                        // suffix for the middle button label.
                        val count = action.count
                        val resources = host.resources
                        val questionCount =
                            resources.getQuantityString(R.plurals.question_count_format, count, count)
                        val title = resources.getString(R.string.quiz_screen_dialog_title, questionCount)
                        val generatedStringId = resources.getQuantityString(R.plurals.question_answered_suffix, count, count)
                        val message = resources.getString(R.string.quiz_screen_incomplete_exam_dialog_quit_with_suffix, generatedStringId)
                        // Uses the same button ids, styles and order as the ShowQuitQuizDialog
                        // branch, with fixed resume and go-to labels on the first and third
                        // buttons.
                        host.simpleDialogUtil.showDialog(
                            R.string.quiz_screen_exit_quiz_dialog_title,
                            title,
                            arrayOf(
                                ButtonConfig(R.id.dialog_no, R.string.resume_quiz_dialog_went_to_yes_button, R.style.DialogButton_Primary, R.color.dialog_button_primary, null),
                                ButtonConfig(R.id.dialog_yes, null, R.style.DialogButton_Secondary, R.color.dialog_button_secondary, message),
                                ButtonConfig(R.id.submit_test, R.string.quiz_screen_dialog_go_to_button, R.style.DialogButton_Secondary, R.color.dialog_button_secondary, null)
                            ),
                            false
                        )
                    }

                    is ExamResultDialogAction -> {
                        // Builds a two-button results dialog. The mock branch reuses the exit
                        // dialog title and the keep and remove labels, while other modes add a
                        // plural question-count phrase to the practice summary.
                        val examMode = action.examMode
                        val questionsAnswered = action.questionsAnswered
                        val totalQuestions = action.totalQuestions
                        val resources = host.resources
                        val title: Int
                        val message: String
                        val ok: Int
                        val retry: Int
                        if (examMode == ExamMode.MOCK_EXAM) {
                            title = R.string.exit_exam_dialog_title
                            ok = R.string.exit_dialog_keep_button
                            retry = R.string.exit_dialog_remove_button
                            message = resources.getString(
                                R.string.quiz_screen_view_exam_results_dialog_official_summary,
                                questionsAnswered,
                                totalQuestions
                            )
                        } else {
                            title = R.string.quiz_screen_view_exam_results_dialog_practice_title
                            ok = R.string.view_exam_results_dialog_exit_exam_button
                            // Built only outside mock mode. For example, 7 answered picks the
                            // plural form for 7 and also inserts 7 into the phrase.
                            val questionsSuffix = resources.getQuantityString(
                                R.plurals.question_count_format,
                                questionsAnswered,
                                questionsAnswered
                            )
                            retry = R.string.view_exam_results_dialog_view_results_button
                            message = resources.getString(
                                R.string.quiz_screen_view_exam_results_dialog_practice_summary,
                                questionsAnswered,
                                totalQuestions,
                                questionsSuffix
                            )
                        }
                        // Both modes use the same ids, action_finish_level_up for the primary
                        // button and viewResultsDialogSecond for the secondary, so only the labels
                        // and text depend on the mode.
                        host.simpleDialogUtil.showDialog(
                            title,
                            message,
                            arrayOf(
                                ButtonConfig(
                                    R.id.action_finish_level_up,
                                    ok,
                                    R.style.DialogButton_Primary,
                                    R.color.dialog_button_primary,
                                    null
                                ),
                                ButtonConfig(
                                    R.id.viewResultsDialogSecond,
                                    retry,
                                    R.style.DialogButton_Secondary,
                                    R.color.dialog_button_secondary,
                                    null
                                )
                            ),
                            false
                        )
                    }

                    is ErrorAction -> host.choosePlanSheetUtil.show(action.params)

                    // Shows a single-button dialog built only from fixed resources; no count or
                    // mode goes into it.
                    ShowCountDialogAction -> host.simpleDialogUtil.showDialog(
                        R.string.exit_questions_dialog_title,
                        host.resources.getString(R.string.exit_questions_dialog_summary),
                        arrayOf(
                            ButtonConfig(
                                R.id.action_finish_mock_exam,
                                R.string.exit_questions_dialog_keep_button,
                                R.style.DialogButton_Primary,
                                R.color.dialog_button_primary,
                                null
                            )
                        ),
                        false
                    )

                    // Shows a fixed two-button exit dialog with keep and remove labels under the
                    // ids action_submit_quiz and exitExamRemove.
                    ShowExamDialogAction -> host.simpleDialogUtil.showDialog(
                        R.string.exit_exam_dialog_title,
                        host.resources.getString(R.string.exit_dialog_summary),
                        arrayOf(
                            ButtonConfig(
                                R.id.action_submit_quiz,
                                R.string.exit_dialog_keep_button,
                                R.style.DialogButton_Primary,
                                R.color.dialog_button_primary,
                                null
                            ),
                            ButtonConfig(
                                R.id.exitExamRemove,
                                R.string.exit_dialog_remove_button,
                                R.style.DialogButton_Secondary,
                                R.color.dialog_button_secondary,
                                null
                            )
                        ),
                        false
                    )

                    // Throws NullPointerException if the view has no binding when the action
                    // arrives, and the cast assumes the binding is a TakeQuizBinding with a
                    // stateLayout.
                    ShowEmptyStateAction -> ((host.view.binding ?: throw NullPointerException()) as QuizBinding)
                        .stateLayout.showView(R.id.empty_quiz)

                    NoOpAction -> Unit
                }
            }

            else -> {
                // Any kind other than 0 lands here and discards the delivered value, null
                // included, doing nothing but asking the view to retry.
                host.view.retry()
            }
        }
    }
}
