/*
 * Backs the quiz-taking screen: it builds a QuizScreenState once from the saved navigation params,
 * the logged-in user and the selected exam, and then changes that state only through reduce, which
 * returns a new copy for each QuizAction. toNavigation and toViewState are pure reads of the same
 * state: the first turns the latest tapEvent and the timer status into at most one UiAction, and
 * the second derives every toolbar, timer, question-list, footer and question-grid value the view
 * draws. finishQuiz reads the loaded questions from the current state, so it gives full results
 * only after loading. It then marks the quiz completed and hands the scored quiz to the submitter.
 */
package app.takequiz

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.SavedStateHandle
import app.exam.ExamMode
import app.questiongrid.GridItem
import app.questiongrid.GridPlaceholder
import app.questiongrid.QuestionGridSheetViewState
import app.questiongrid.QuestionGridTab
import appsettings.SubmitAnswersMode
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.takequiz.TakeQuizParams
import com.cyriro.android.util.AccessibleText
import app.analytics2.AnalyticsTracker
import analytics.MockExamAnalyticsFactory
import app.analytics2.MockExamSetupEvent
import app.datastore.ExamSelection
import app.datastore.UserDatastore
import util.CurrentDateTimeWrapper
import qotd.QotdSource
import quizitems.QuestionItemMapper
import viewmodel.StateViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs
import io.reactivex.rxjava3.core.Scheduler
import com.cyriro.android.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class TakeQuizViewModel(
    savedStateHandle: SavedStateHandle,
    selectedExamData: ExamSelection,
    val mapper: QuestionItemMapper,
    val resources: Resources,
    val inProgressQuizStore: QuizSubmitter,
    val datastore: UserDatastore,
    val qotdSource: QotdSource,
    val analytics: AnalyticsTracker,
    val currentDateTimeWrapper: CurrentDateTimeWrapper,
    val mockExamAnalyticsFactory: MockExamAnalyticsFactory,
    val ioScheduler: Scheduler,
) : StateViewModel<QuizScreenState, UiAction, TakeQuizViewState>() {
    /**
     * Starts true and is set to false only by finishQuiz.
     */
    var isFirstLoad = true
    /**
     * A BehaviorSubject replays its latest item to each new subscriber, so a late subscriber still
     * gets the most recent event.
     */
    val eventRelay = BehaviorSubject.create<Any>()
    /**
     * The same subject as eventRelay, not a separate stream.
     */
    val events = eventRelay
    val effectRelay = BehaviorSubject.create<Any>()
    /**
     * The same subject as effectRelay, so effects also replays its latest item.
     */
    val effects = effectRelay
    /** Today's question of the day and the user's progress, as the presenter subscribes them. */
    val session get() = qotdSource
    /** Whether the user has bought the selected exam, as it changes. */
    val upgradeStatus = UpgradeStatus(datastore.examDataObs.map { it.isPurchased })
    /** The quiz timer ticks on the main thread, where the screen's other actions update the state too. */
    val timerScheduler get() = AndroidSchedulers.mainThread()

    /**
     * Each precondition throws during construction: missing params give IllegalArgumentException,
     * no logged-in user gives IllegalArgumentException from requireNotNull, and no selected exam
     * gives IllegalStateException from error.
     */
    init {
        val params = savedStateHandle.get<TakeQuizParams>("Params")
            ?: throw IllegalArgumentException("Params must be provided to TakeQuizFragment.")

        val userId = requireNotNull(datastore.currentUser?.userId) {
            "You must be logged in to open TakeQuizFragment."
        }

        val examData = selectedExamData.currentExamData ?: error(
            "You cannot take a quiz with no selected exam. " +
            "This should never happen..."
        )

        // In review, every question that already has an answer is marked revealed, so its result
        // shows at once; a quiz with answers for serials 7 and 9 starts with revealedSerials [7,
        // 9].
        val quiz = if (params.isReview) {
            params.quiz.let {
                it.copy(
                    revealedSerials = it.answers.map(Answer::questionId),
                )
            }
        } else {
            params.quiz.copy()
        }
        // Stays null when the quiz has no mock-exam pointer, when no exam metadata is stored, or
        // when no stored mock exam has a matching objectId.
        val mockExam = quiz.mockExamPointer?.objectId
            ?.let { mockExamId ->
                datastore.getExamMetadata()?.mockExams?.find { exam ->
                    mockExamId == exam.objectId
                }
            }

        analytics.trackScreenView("Quiz Activity")

        val today = currentDateTimeWrapper.today()

        // Every optional flag, map and list starts empty or false, and loading starts Idle, so
        // nothing is revealed, flagged or submitted until actions arrive.
        setState(
            QuizScreenState(
                params = params,
                userId = userId,
                currentDate = today,
                quiz = quiz,
                examData = examData,
                mockExam = mockExam,
                showPassageByQuestionSerial = emptyMap(),
                showExplanationByQuestionSerial = emptyMap(),
                flaggedQuestionSerials = emptyList(),
                hasViewedLastQuestion = false,
                tapEvent = TapEventNoOp,
                showCommunityStats = false,
                hasPremiumAccess = false,
                selectedQuestionGridTab = QuestionGridTab.ALL,
                hasSubmittedQuiz = false,
                qotd = null,
                takeQuizLoadingState = Idle,
                motivationalMomentSerial = null,
                levelUpProgress = null,
            ),
        )
    }

    /**
     * Pure reducer: each branch returns a copy of state with only the fields that the action owns
     * replaced, and never touches the other fields.
     */
    fun reduce(action: QuizAction, state: QuizScreenState): QuizScreenState = when (action) {
        is SetQuiz -> {
            val previousQuiz = state.quiz
            val updatedQuiz = action.quiz
            val previousLevel = previousQuiz.currentLevel()
            val newLevel = updatedQuiz.currentLevel()
            val index = updatedQuiz.currentQuestionIndex
            // The motivational moment exists only for live level-up quizzes. Reaching level 5 from
            // a lower level pins it to the last revealed serial. Staying on the same question
            // keeps the current one. Moving to another question clears it. For example, level 4 to
            // 5 after revealing serial 12 gives 12. Note that last() needs at least one revealed
            // serial.
            val levelUpQuestionId = if (!state.params.isReview && updatedQuiz.examMode == ExamMode.LEVEL_UP) {
                if (newLevel == 5 && previousLevel < newLevel) {
                    updatedQuiz.revealedSerials.last()
                } else if (previousQuiz.currentQuestionIndex == index) {
                    state.motivationalMomentSerial
                } else {
                    null
                }
            } else {
                null
            }
            // hasViewedLastQuestion is sticky: once true it stays true. With 10 serials, reaching
            // index 9 sets it.
            state.copy(
                quiz = action.quiz,
                hasViewedLastQuestion = state.hasViewedLastQuestion || index == state.quiz.questionSerials.size - 1,
                motivationalMomentSerial = levelUpQuestionId,
            )
        }
        is SetFlaggedQuestionSerials -> state.copy(flaggedQuestionSerials = action.serials)
        is SetTapEvent -> {
            val status = action.tapEvent
            when (status) {
                is SubmitTapped -> state.copy(
                    quiz = status.quiz,
                    tapEvent = status,
                    hasSubmittedQuiz = status.hasSubmittedQuiz,
                )
                is DialogSubmitQuizTapped -> state.copy(
                    quiz = status.quiz,
                    tapEvent = status,
                    hasSubmittedQuiz = true,
                )
                is QuestionGridOpened -> state.copy(tapEvent = status, selectedQuestionGridTab = QuestionGridTab.ALL)
                else -> state.copy(tapEvent = status)
            }
        }
        is ShowCommunityStats -> state.copy(showCommunityStats = action.show)
        is QuizOptionChanged -> state.copy(hasPremiumAccess = action.hasPremiumAccess)
        is SetShowPassage -> state.copy(
            showPassageByQuestionSerial = state.showPassageByQuestionSerial + (action.serial to action.show),
        )
        is SetShowExplanation -> state.copy(
            showExplanationByQuestionSerial = state.showExplanationByQuestionSerial + (action.serial to action.show),
        )
        is SetSelectedQuestionGridTab -> state.copy(selectedQuestionGridTab = action.tab)
        is SetQotd -> state.copy(qotd = action.qotd)
        is SetLoadingState -> {
            val questionsState = action.state
            // Reorder the quiz to match the loaded questions
            val quiz = if (questionsState is QuestionsLoaded) {
                // The loaded order replaces questionSerials, so indexes used elsewhere follow the
                // order in which questions arrived, not the order that was requested.
                state.quiz.copy(questionSerials = questionsState.questionData.map { it.question.serial })
            } else {
                state.quiz
            }
            state.copy(quiz = quiz, takeQuizLoadingState = action.state)
        }
        is SetLevelUpProgress -> state.copy(levelUpProgress = action.progress)
    }

    /**
     * Walks the serials in quiz order and keeps an answer only when the matching loaded question's
     * isAnswerCorrect check on the quiz answers returns true. A serial with no loaded entry yields
     * nothing. Mock exams instead record an incorrect answer with no choices. Each kept serial is
     * revealed. For example, a mock exam with serial A passing the check and serial B unanswered
     * ends with A's answer and Answer(false, emptySet(), B).
     */
    fun finishQuiz(quiz: Quiz): Quiz {
        val finishedQuiz = quiz.copy()
        val answers = quiz.questionSerials.mapNotNull { questionId ->
            val answer = quiz.answers.find { it.questionId == questionId }
            val entry = currentState().loadedQuestions.find { it.question.serial == questionId }
            val isAnswered = entry?.question?.isAnswerCorrect(quiz.answers) ?: false
            var result = if (isAnswered) answer else null
            // Unanswered mock exam questions count as wrong
            if (result == null && quiz.examMode == ExamMode.MOCK_EXAM) {
                result = Answer(false, emptySet(), questionId)
            }
            if (result != null) {
                finishedQuiz.revealAnswer(questionId)
            }
            result
        }
        // The counts are taken from the final list, so a mock exam's filled-in blanks add to
        // incorrectCount.
        finishedQuiz.answers = answers
        finishedQuiz.correctCount = answers.count { it.isCorrect }
        finishedQuiz.incorrectCount = finishedQuiz.answers.count { !it.isCorrect }
        finishedQuiz.completedAt = currentDateTimeWrapper.now()
        // Only mock exams send a result event; the factory is called with true.
        if (finishedQuiz.examMode == ExamMode.MOCK_EXAM) {
            val event = mockExamAnalyticsFactory.create(finishedQuiz, true)
            analytics.trackMockExamResult(event)
        }
        // Marks the quiz completed in the datastore before the scored quiz is passed to submitQuiz
        // with false.
        datastore.markQuizCompleted()
        isFirstLoad = false
        inProgressQuizStore.submitQuiz(finishedQuiz, false)
        return finishedQuiz
    }

    /**
     * Checks run in a fixed priority order. A dismissed quiz wins first, then a mock exam whose
     * time is up and that is not yet submitted, then the latest tap event. No tap event gives
     * NoOpAction.
     */
    override fun toNavigation(state: QuizScreenState): UiAction {
        val quiz = state.quiz
        if (quiz.isDismissed) {
            return ShowEmptyStateAction
        }
        val isSubmitted = state.hasSubmittedQuiz
        if (quiz.examMode == ExamMode.MOCK_EXAM && quiz.isTimeUp() && !isSubmitted) {
            return ShowCountDialogAction
        }
        val status = state.tapEvent
        if (status != TapEventNoOp) {
            // A confirmed submit opens a result action chosen by exam mode. QOTD falls through the
            // when to the final NoOpAction because it has no result screen.
            if (status is DialogSubmitQuizTapped) {
                val completedQuiz = status.quiz
                // A question of the day has no result screen.
                when (completedQuiz.examMode) {
                    ExamMode.QOTD -> Unit
                    ExamMode.MOCK_EXAM -> return OpenQuizAction2(completedQuiz)
                    // Level-up results carry the progress held in state, not the progress on the
                    // tapped quiz.
                    ExamMode.LEVEL_UP -> return OpenQuizAction(
                        completedQuiz.copy(levelUpProgress = state.levelUpProgress),
                    )
                    else -> return OpenQuizAction3(completedQuiz)
                }
            } else if (status is SubmitTapped) {
                val exitingQuiz = status.quiz
                val exitingType = exitingQuiz.examMode
                // For QOTD, SubmitTapped goes straight to CloseAction.
                if (exitingType != ExamMode.QOTD) {
                    // Once submitted, the button reopens results: level-up quizzes get progress
                    // attached, and every other mode gets OpenQuizAction3.
                    if (isSubmitted) {
                        if (exitingType == ExamMode.LEVEL_UP) {
                            return OpenQuizAction(
                                exitingQuiz.copy(levelUpProgress = state.levelUpProgress),
                            )
                        }
                        return OpenQuizAction3(exitingQuiz)
                    }
                    // Time remaining and an incomplete quiz ask for confirmation first. For
                    // example, 4 of 10 answered gives ExamResultDialogAction(4, 10, mode). The
                    // completeness check reads the state's quiz, while the counts come from the
                    // tapped quiz.
                    if (!exitingQuiz.isTimeUp() && !quiz.isComplete()) {
                        return ExamResultDialogAction(
                            exitingQuiz.answeredCount(),
                            exitingQuiz.questionSerials.size,
                            exitingQuiz.examMode,
                        )
                    }
                    // Reached when time is up or the quiz is complete: mock exams show their own
                    // dialog, and other modes close.
                    if (exitingQuiz.examMode == ExamMode.MOCK_EXAM) {
                        return ShowExamDialogAction
                    }
                }
                return CloseAction
            } else if (status == QuestionGridOpened) {
                return NoOpAction
            } else if (status != QuitRequested) {
                // PlanRequired sends the user to plan selection for the current exam, tagged as a
                // question-review entry point; any other remaining tap closes the screen.
                if (status == PlanRequired) {
                    return ErrorAction(ChoosePlanParams(state.examData, MockExamSetupEvent.QUESTION_REVIEW))
                }
                return CloseAction
            } else {
                // ExitRequested with nothing answered, or for QOTD or review, dismisses.
                // A timed quiz still running gets its own confirmation.
                val answeredCount = quiz.answeredCount()
                if (answeredCount != 0) {
                    val type = quiz.examMode
                    if (type != ExamMode.QOTD && !state.params.isReview) {
                        if (type == ExamMode.TIMED && !quiz.isTimeUp()) {
                            // A running timed quiz with 3 answers gives
                            // QuestionCountDialogAction(3); after time is up the ordinary quit
                            // dialog is shown instead.
                            return QuestionCountDialogAction(answeredCount)
                        }
                        return ShowQuitQuizDialog(answeredCount, quiz.questionSerials.size, quiz.examMode)
                    }
                }
                return CloseAction
            }
        }
        return NoOpAction
    }

    /**
     * Derives the whole view from state alone and keeps no state of its own, so it is safe to call
     * for every state change.
     */
    override fun toViewState(state: QuizScreenState): TakeQuizViewState {
        val quiz = state.quiz
        val questionIds = quiz.questionSerials
        val currentIndex = quiz.currentQuestionIndex
        val currentQuestionId = questionIds.getOrNull(currentIndex)
        val questionsState = state.takeQuizLoadingState
        val isLoaded = questionsState is QuestionsLoaded
        // True only after loading, with a current question that is not the last, and before time
        // runs out; it uses the same test as canGoNext below.
        val hasMoreQuestions = isLoaded &&
                currentQuestionId != null &&
                questionIds.indexOf(currentQuestionId) < questionIds.size - 1 &&
                !quiz.isTimeUp()

        val type = quiz.examMode
        val params = state.params
        val isReview = params.isReview
        // Hidden for QOTD and running timed quizzes, removed in review
        val toolbarVisibility =
            if (type != ExamMode.QOTD &&
                (type != ExamMode.TIMED && type != ExamMode.MOCK_EXAM || isReview)
            ) {
                if (isReview) View.GONE else View.VISIBLE
            } else {
                View.INVISIBLE
            }
        
        // Review titles count from 1, so index 2 of 10 reads "3 / 10", with a spoken description
        // from the string resource; a missing title becomes an empty string.
        val headerState = if (isReview && type != ExamMode.QOTD) {
            val questionNumber = currentIndex + 1
            val questionCount = questionIds.size
            ReviewModeToolbarState(
                params.title ?: "",
                AccessibleText(
                    "$questionNumber / $questionCount",
                    resources.getString(R.string.question_number_description, questionNumber, questionCount),
                ),
            )
        } else {
            null
        }

        // Only timed and mock-exam quizzes outside review show a timer, and only after their
        // questions load.
        val timerState = if (isLoaded && !isReview) {
            if (type == ExamMode.TIMED || type == ExamMode.MOCK_EXAM) {
                val timeLimitSeconds = quiz.timeLimitMinutes * 60L
                val secondsLeft = timeLimitSeconds - quiz.timeSpent
                val warningSeconds = quiz.warningMinutes * 60L

                val (textColorRes, iconRes) =
                    if ((secondsLeft >= 0L || !quiz.showsOvertime) && secondsLeft < warningSeconds) {
                        R.color.quiz_timer_warning_text to R.drawable.ic_quiz_timer_warning
                    } else {
                        R.color.quiz_timer_text to R.drawable.ic_quiz_timer
                    }

                var timerText = ""
                if (type == ExamMode.TIMED || type == ExamMode.MOCK_EXAM) {
                    // Once time is up the clock is pinned at zero; otherwise time left is
                    // formatted as h:mm:ss, so 3725 seconds reads "1:02:05".
                    timerText = if (quiz.isTimeUp()) {
                        "0:00:00"
                    } else {
                        val secondsRemaining = timeLimitSeconds - quiz.timeSpent

                        // Kotlin division and remainder truncate toward zero, so abs gives the
                        // magnitude of a negative remainder. For -65 seconds the parts are 0, 1
                        // and 5, shown as "+0:01:05".
                        val hours = abs(secondsRemaining / 3600).toInt()
                        val minutes = abs((secondsRemaining % 3600) / 60).toInt()
                        val seconds = abs(secondsRemaining % 60).toInt()

                        val minutesText = if (minutes > 9) minutes.toString() else "0$minutes"
                        val secondsText = if (seconds > 9) seconds.toString() else "0$seconds"

                        if (secondsRemaining < 0L) {
                            "+$hours:$minutesText:$secondsText"
                        } else {
                            "$hours:$minutesText:$secondsText"
                        }
                    }
                }

                TimerState(timerText, textColorRes, iconRes)
            } else {
                null
            }
        } else {
            null
        }
        val toolbarState = HeaderState(toolbarVisibility, headerState, timerState)

        val questionListItemStates = if (questionsState is QuestionsLoaded) {
            val questions = questionsState.questionData
            // Positions count from 1, and the total is the loaded list size. Which passage or
            // explanation is expanded comes from the per-serial maps, where a missing entry means
            // collapsed.
            questions.mapIndexed { index, entry ->
                val position = index + 1
                val questionId = entry.question.serial
                val answer = quiz.answers.find { it.questionId == questionId }
                val totalQuestions = questions.size
                val isExplanationExpanded = state.showPassageByQuestionSerial[questionId] == true
                val isReferenceExpanded = state.showExplanationByQuestionSerial[questionId] == true
                mapper.mapQuestion(
                    params.isReview,
                    state.quiz,
                    entry,
                    state.qotd,
                    state.currentDate,
                    position,
                    totalQuestions,
                    answer,
                    isExplanationExpanded,
                    isReferenceExpanded,
                    state.examData.isPurchased,
                    quiz.revealedSerials.contains(questionId),
                    state.showCommunityStats,
                    state.hasPremiumAccess,
                    hasMoreQuestions,
                    state.motivationalMomentSerial,
                )
            }
        } else {
            // Before loading, placeholders are shown. A mock exam shows its question count (1 if
            // unknown), a level-up quiz one, and other types one per requested question, or none
            // without a request.
            val isLoading = questionsState == QuestionsLoading
            val isError = questionsState == QuestionsError
            when (params.quiz.examMode) {
                ExamMode.MOCK_EXAM -> {
                    // The placeholder uses the mock exam's question count as its total, or 1 when
                    // no mock exam was found.
                    val totalQuestions = state.mockExam?.questions?.size ?: 1
                    listOf(
                        mapper.mapPlaceholder(
                            params.isReview,
                            state.quiz,
                            state.currentDate,
                            1,
                            totalQuestions,
                            isLoading,
                            isError,
                        ),
                    )
                }
                ExamMode.LEVEL_UP -> listOf(
                    mapper.mapPlaceholder(
                        params.isReview,
                        state.quiz,
                        state.currentDate,
                        1,
                        1,
                        isLoading,
                        isError,
                    ),
                )
                else -> {
                    // One placeholder per requested question, numbered from 1; a request for 5
                    // gives positions 1 to 5, each with total 5.
                    val request = params.questions
                    if (request != null) {
                        (0 until request.questionCount).map { index ->
                            mapper.mapPlaceholder(
                                params.isReview,
                                state.quiz,
                                state.currentDate,
                                index + 1,
                                request.questionCount,
                                isLoading,
                                isError,
                            )
                        }
                    } else {
                        emptyList()
                    }
                }
            }
        }

        val currentQuestion = state.qotd
        // For a QOTD with a choice question, answered means the QOTD's own check passes on the
        // quiz answers; every other case uses quiz.isComplete().
        val isCurrentAnswered =
            if (type == ExamMode.QOTD &&
                currentQuestion != null &&
                currentQuestion.type.isChoiceQuestion()
            ) {
                currentQuestion.isAnswerCorrect(quiz.answers)
            } else {
                quiz.isComplete()
            }
        // The footer appears once the current quiz counts as answered, once a non-QOTD quiz has
        // reached its last question, or once time is up; it never appears in review.
        val showFooter = isCurrentAnswered ||
                (type != ExamMode.QOTD && state.hasViewedLastQuestion) ||
                quiz.isTimeUp()
        val isSubmitted = state.hasSubmittedQuiz
        val footerState = if (!isReview && showFooter) {
            // After submission the button always reads as viewing results, whatever the mode.
            val textRes = if (isSubmitted) {
                R.string.quiz_submit_view_results
            } else if (type == ExamMode.QOTD) {
                R.string.quiz_submit_qotd
            } else if (type == ExamMode.MOCK_EXAM) {
                R.string.quiz_submit_mock_exam
            } else {
                R.string.quiz_submit
            }
            // Submitting a non-QOTD quiz that is not yet complete uses the secondary colour with a
            // warning stroke.
            val (colorRes, strokeColorRes) = if (quiz.examMode != ExamMode.QOTD && !isCurrentAnswered) {
                R.color.dialog_button_secondary to R.color.quiz_submit_warning_stroke
            } else {
                R.color.quiz_submit_fill to R.color.quiz_submit_stroke
            }
            SubmitButtonState(textRes, colorRes, strokeColorRes)
        } else {
            null
        }

        // Going back needs loaded questions, a current index above 0 and time left.
        val previousButtonState = PreviousButtonState(
            isLoaded && currentIndex > 0 && !quiz.isTimeUp(),
            quiz.examMode == ExamMode.QOTD,
        )

        val (nextIconRes, nextColorRes) =
            if (!isReview && currentQuestionId != null && quiz.revealedSerials.contains(currentQuestionId)) {
                // The auto-advance icon shows only when the current question is revealed, answers
                // submit automatically and a later question exists; the review and unrevealed
                // cases use the default icon.
                if (quiz.submitAnswersMode == SubmitAnswersMode.AUTOMATIC && currentIndex < questionIds.size - 1) {
                    R.drawable.ic_quiz_next_auto to R.color.quiz_highlight
                } else {
                    R.drawable.ic_quiz_next to R.color.quiz_icon_default
                }
            } else {
                R.drawable.ic_quiz_next to R.color.quiz_icon_default
            }
        val canGoNext = isLoaded &&
                currentQuestionId != null &&
                questionIds.indexOf(currentQuestionId) < questionIds.size - 1 &&
                !quiz.isTimeUp()
        val nextButtonState = NextButtonState(nextIconRes, nextColorRes, canGoNext, quiz.examMode == ExamMode.QOTD)

        val flaggedQuestionIds = state.flaggedQuestionSerials
        val flagIconRes: Int
        val flagTextRes: Int
        val flagColorRes: Int
        // The flag button toggles between filled with the unflag text and outlined with the flag
        // text, based on whether the current serial is flagged; it is enabled only after loading.
        if (currentQuestionId != null && flaggedQuestionIds.contains(currentQuestionId)) {
            flagIconRes = R.drawable.ic_quiz_flag_filled
            flagTextRes = R.string.quiz_unflag
            flagColorRes = R.color.quiz_highlight
        } else {
            flagIconRes = R.drawable.ic_quiz_flag_outline
            flagTextRes = R.string.quiz_flag
            flagColorRes = R.color.quiz_icon_default
        }
        val flagButtonState = FlagButtonState(flagIconRes, flagColorRes, flagTextRes, isLoaded)

        val qotdInfoState =
            if (quiz.examMode == ExamMode.QOTD && quiz.startDate.date.toLocalDate() == state.currentDate) {
                QotdInfoState(isLoaded)
            } else {
                null
            }

        // The stats button appears in review, or for a QOTD after submission; everywhere else it
        // is null.
        val showAnswerButtonState = if (!isReview && (quiz.examMode != ExamMode.QOTD || !isSubmitted)) {
            null
        } else {
            val isEnabled = if (isLoaded && currentQuestionId != null) {
                val entry = state.loadedQuestions.find { currentQuestionId == it.question.serial }
                val question = entry?.question
                val isCurrentQotd = currentQuestion?.serial == currentQuestionId
                // Since && binds tighter than ||, the button is enabled if the current question is
                // loaded and revealed, or the user has premium access, or the current serial is
                // the QOTD's serial.
                question != null && quiz.revealedSerials.contains(question.serial) || state.hasPremiumAccess || isCurrentQotd
            } else {
                false
            }
            val isAnswerShown = state.showCommunityStats
            val textRes = if (isAnswerShown) R.string.quiz_hide_stats else R.string.quiz_show_stats
            ShowAnswerButtonState(textRes, isEnabled, isAnswerShown)
        }

        val mockExamButtonState = if (quiz.examMode == ExamMode.MOCK_EXAM && !isReview) {
            MockExamButtonState(isLoaded)
        } else {
            null
        }

        val actionBarState = FooterState(
            previousButtonState,
            nextButtonState,
            flagButtonState,
            qotdInfoState,
            showAnswerButtonState,
            mockExamButtonState,
        )

        val allItems = ArrayList<GridItem>()
        val flaggedItems = ArrayList<GridItem>()
        val unansweredItems = ArrayList<GridItem>()
        val answeredItems = ArrayList<GridItem>()
        // Grid numbering follows questionSerials. Any stored answer for a serial counts as
        // answered, whether correct or not. Each item goes into the all list, into either the
        // answered or the unanswered list, and into the flagged list too when flagged.
        questionIds.forEachIndexed { index, questionId ->
            val questionNumber = index + 1
            val isFlagged = flaggedQuestionIds.contains(questionId)
            val isAnswered = quiz.answers.any { it.questionId == questionId }
            val iconRes = if (isAnswered) R.drawable.ic_grid_answered else R.drawable.ic_grid_unanswered

            // The spoken label joins the question-number text, the flagged text when flagged, and
            // the answered or unanswered text, separated by ", ".
            val contentDescription = StringBuilder()
            contentDescription.append(resources.getString(R.string.question_grid_item, questionNumber))
            contentDescription.append(", ")
            if (isFlagged) {
                contentDescription.append(resources.getString(R.string.question_grid_flagged))
                contentDescription.append(", ")
            }
            if (isAnswered) {
                contentDescription.append(resources.getString(R.string.question_grid_answered))
            } else {
                contentDescription.append(resources.getString(R.string.question_grid_unanswered))
            }
            val text = AccessibleText(questionNumber.toString(), contentDescription.toString())

            val (colorRes, strokeColorRes) = if (isFlagged) {
                R.color.question_grid_flagged_fill to R.color.question_grid_flagged_stroke
            } else {
                R.color.question_grid_default_fill to R.color.question_grid_default_stroke
            }
            val item = GridItem(index, colorRes, strokeColorRes, text, isFlagged, iconRes)
            allItems.add(item)
            if (isFlagged) {
                flaggedItems.add(item)
            }
            if (isAnswered) {
                answeredItems.add(item)
            } else {
                unansweredItems.add(item)
            }
        }

        // Counts are passed as strings for the tab labels, and are taken before any placeholder
        // substitution, so an empty tab still reports "0".
        val totalCount = allItems.size.toString()
        val flaggedCount = flaggedItems.size.toString()
        val unansweredCount = unansweredItems.size.toString()
        val answeredCount = answeredItems.size.toString()

        // An empty tab shows a single placeholder spanning one column
        val (visibleItems, spanCount) = when (state.selectedQuestionGridTab.ordinal) {
            0 -> allItems to 3
            1 -> if (flaggedItems.isNotEmpty()) {
                flaggedItems to 3
            } else {
                listOf(GridPlaceholder.NO_FLAGGED) to 1
            }
            2 -> if (unansweredItems.isNotEmpty()) {
                unansweredItems to 3
            } else {
                listOf(GridPlaceholder.NO_UNANSWERED) to 1
            }
            3 -> if (answeredItems.isNotEmpty()) {
                answeredItems to 3
            } else {
                listOf(GridPlaceholder.NO_ANSWERED) to 1
            }
            else -> throw NoWhenBranchMatchedException()
        }

        val questionGridState = QuestionGridSheetViewState(
            state.selectedQuestionGridTab,
            totalCount,
            flaggedCount,
            unansweredCount,
            answeredCount,
            visibleItems.toImmutableList(),
            spanCount,
        )

        // currentIndex is passed through unchanged, so the view can position itself on the current
        // question.
        return TakeQuizViewState(
            currentIndex,
            toolbarState,
            questionListItemStates,
            footerState,
            actionBarState,
            questionGridState,
        )
    }
}

/** Whether the user may see premium questions, as it changes. */
class UpgradeStatus(val updates: io.reactivex.rxjava3.core.Observable<Boolean>)
