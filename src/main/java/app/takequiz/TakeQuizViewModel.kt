package app.takequiz

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.SavedStateHandle
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.takequiz.TakeQuizParams
import com.cyriro.android.util.AccessibleText
import app.analytics2.AnalyticsTracker
import analytics.MockExamAnalyticsFactory
import analytics.PlanSource
import app.datastore.ExamSelection
import app.datastore.UserDatastore
import datetime.CurrentDateTimeWrapper
import model.AdvanceMode
import model.QuizType
import qotd.QotdSource
import questiongrid.GridItem
import questiongrid.GridPlaceholder
import questiongrid.GridTab
import questiongrid.QuestionGridState
import quizitems.QuestionItemMapper
import viewmodel.StateViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs

class TakeQuizViewModel(
    savedStateHandle: SavedStateHandle,
    selectedExamData: ExamSelection,
    val mapper: io.sentry.internal.debugmeta.c_2,
    val inProgressQuizStore: QuizSubmitter,
    val datastore: UserDatastore,
    val qotdSource: QotdSource,
    val analytics: AnalyticsTracker,
    val currentDateTimeWrapper: CurrentDateTimeWrapper,
    val mockExamAnalyticsFactory: MockExamAnalyticsFactory,
    val ioScheduler: Xa.j,
) : StateViewModel<TakeQuizState, TakeQuizNavigation, TakeQuizViewState>() {
    var isFirstLoad = true
    val eventRelay = rb.b_2()
    val events = eventRelay
    val effectRelay = rb.b_2()
    val effects = effectRelay

    /**
     * Missing params, user or selected exam throws here, so the ViewModel never starts with
     * partial state.
     */
    init {
        val params = savedStateHandle.get<TakeQuizParams>("Params")
            ?: throw IllegalArgumentException("Params must be provided to TakeQuizFragment.")

        val userId = requireNotNull(datastore.currentUser?.objectId) {
            "You must be logged in to open TakeQuizFragment."
        }

        val examData = selectedExamData.selectedExam() ?: error(
            "You cannot take a quiz with no selected exam. " +
            "This should never happen..."
        )

        // In review every answered question is treated as submitted, so items render in their
        // submitted form.
        val quiz = if (params.isReview) {
            params.quiz.let {
                it.copy(
                    submittedQuestionIds = it.answers.map(Answer::questionId),
                )
            }
        } else {
            params.quiz.copy()
        }
        // Stays null when the quiz has no mock exam pointer or the metadata has no matching id;
        // the placeholder count then falls back to 1.
        val mockExam = quiz.mockExamPointer?.objectId
            ?.let { mockExamId ->
                datastore.examMetadata()?.mockExams?.find { exam ->
                    mockExamId == exam.objectId
                }
            }

        analytics.screenTracker.trackScreen("Quiz Activity")

        val today = currentDateTimeWrapper.today()

        setState(
            TakeQuizState(
                params = params,
                userId = userId,
                currentDate = today,
                quiz = quiz,
                examData = examData,
                mockExam = mockExam,
                expandedExplanations = emptyMap(),
                expandedReferences = emptyMap(),
                flaggedQuestionIds = emptyList(),
                hasReachedEnd = false,
                status = Started,
                isAnswerShown = false,
                isHintShown = false,
                gridTab = GridTab.ALL,
                isSubmitted = false,
                currentQuestion = null,
                questionsState = QuestionsIdle,
                levelUpQuestionId = null,
                levelUpProgress = null,
            ),
        )
    }

    fun reduce(action: TakeQuizAction, state: TakeQuizState): TakeQuizState = when (action) {
        is QuizUpdated -> {
            val previousQuiz = state.quiz
            val updatedQuiz = action.quiz
            val previousLevel = previousQuiz.currentLevel()
            val newLevel = updatedQuiz.currentLevel()
            val index = updatedQuiz.currentIndex
            // Review mode and non level-up quizzes never carry a level-up marker.
            val levelUpQuestionId = if (!state.params.isReview && updatedQuiz.type == QuizType.LEVEL_UP) {
                // The marker goes on the last submitted question only when the level rises to 5.
                // It survives later updates only while currentIndex is unchanged, so moving to
                // another question clears it.
                if (newLevel == 5 && previousLevel < newLevel) {
                    // Assumes at least one submitted id whenever the level rises, since last()
                    // throws on an empty list.
                    updatedQuiz.submittedQuestionIds.last()
                } else if (previousQuiz.currentIndex == index) {
                    state.levelUpQuestionId
                } else {
                    null
                }
            } else {
                null
            }
            state.copy(
                quiz = action.quiz,
                hasReachedEnd = state.hasReachedEnd || index == state.quiz.questionIds.size - 1,
                levelUpQuestionId = levelUpQuestionId,
            )
        }
        is FlaggedQuestionsUpdated -> state.copy(flaggedQuestionIds = action.questionIds)
        is StatusChanged -> {
            val status = action.status
            when (status) {
                is Exiting -> state.copy(
                    quiz = status.quiz,
                    status = status,
                    isSubmitted = status.isSubmitted,
                )
                is Completed -> state.copy(
                    quiz = status.quiz,
                    status = status,
                    isSubmitted = true,
                )
                is QuestionGridOpened -> state.copy(status = status, gridTab = GridTab.ALL)
                else -> state.copy(status = status)
            }
        }
        is ShowAnswerChanged -> state.copy(isAnswerShown = action.isShown)
        is ShowHintChanged -> state.copy(isHintShown = action.isShown)
        is ExplanationToggled -> state.copy(
            expandedExplanations = state.expandedExplanations + (action.questionId to action.isExpanded),
        )
        is ReferenceToggled -> state.copy(
            expandedReferences = state.expandedReferences + (action.questionId to action.isExpanded),
        )
        is GridTabSelected -> state.copy(gridTab = action.tab)
        is CurrentQuestionLoaded -> state.copy(currentQuestion = action.question)
        is QuestionsStateChanged -> {
            val questionsState = action.questionsState
            // Reorder the quiz to match the loaded questions
            val quiz = if (questionsState is QuestionsLoaded) {
                state.quiz.copy(questionIds = questionsState.questions.map { it.question.id })
            } else {
                state.quiz
            }
            state.copy(quiz = quiz, questionsState = action.questionsState)
        }
        is LevelUpProgressLoaded -> state.copy(levelUpProgress = action.progress)
    }

    fun finishQuiz(quiz: Quiz): Quiz {
        val finishedQuiz = quiz.copy()
        // An answer is kept only if the loaded question reports itself answered. Questions missing
        // from the loaded list count as unanswered.
        val answers = quiz.questionIds.mapNotNull { questionId ->
            val answer = quiz.answers.find { it.questionId == questionId }
            val entry = currentState().loadedQuestions.find { it.question.id == questionId }
            val isAnswered = entry?.question?.isAnswered(quiz.answers) ?: false
            var result = if (isAnswered) answer else null
            // Unanswered mock exam questions count as wrong
            if (result == null && quiz.type == QuizType.MOCK_EXAM) {
                // For mock exams every unanswered question becomes a wrong answer with no choices,
                // so answers covers every question id.
                result = Answer(false, emptySet(), questionId)
            }
            // Only questions that end up with an answer are recorded.
            if (result != null) {
                finishedQuiz.recordQuestion(questionId)
            }
            result
        }
        finishedQuiz.answers = answers
        // With 3 correct, 2 wrong and 5 unanswered in a mock exam, this gives correct 3 and
        // incorrect 7. Other quiz types would get incorrect 2.
        finishedQuiz.correctCount = answers.count { it.isCorrect }
        finishedQuiz.incorrectCount = finishedQuiz.answers.count { !it.isCorrect }
        finishedQuiz.completedAt = currentDateTimeWrapper.now()
        if (finishedQuiz.type == QuizType.MOCK_EXAM) {
            val event = mockExamAnalyticsFactory.create(finishedQuiz, true)
            analytics.logEvent(event)
        }
        // The quiz is marked completed and the first-load flag cleared before the finished quiz is
        // saved.
        datastore.markQuizCompleted()
        isFirstLoad = false
        inProgressQuizStore.save(finishedQuiz, false)
        return finishedQuiz
    }

    override fun toNavigation(state: TakeQuizState): TakeQuizNavigation {
        val quiz = state.quiz
        // Checks run in priority order: dismissal, then an unsubmitted mock exam whose time is up,
        // then the status.
        if (quiz.isDismissed) {
            return NavigateBack
        }
        val isSubmitted = state.isSubmitted
        if (quiz.type == QuizType.MOCK_EXAM && quiz.isTimeUp() && !isSubmitted) {
            return MockExamTimeUp
        }
        val status = state.status
        if (status != Idle) {
            if (status is Completed) {
                val completedQuiz = status.quiz
                // This matches on enum position, so reordering QuizType constants changes which
                // result screen opens. Position 0 falls through to NoNavigation.
                when (completedQuiz.type.ordinal) {
                    0 -> Unit
                    7 -> return MockExamResults(completedQuiz)
                    8 -> return LevelUpResults(
                        completedQuiz.copy(levelUpProgress = state.levelUpProgress),
                    )
                    else -> return QuizResults(completedQuiz)
                }
            } else if (status is Exiting) {
                val exitingQuiz = status.quiz
                val exitingType = exitingQuiz.type
                // Exiting a QOTD always dismisses.
                if (exitingType != QuizType.QOTD) {
                    if (isSubmitted) {
                        if (exitingType == QuizType.LEVEL_UP) {
                            return LevelUpResults(
                                exitingQuiz.copy(levelUpProgress = state.levelUpProgress),
                            )
                        }
                        return QuizResults(exitingQuiz)
                    }
                    // An exit while time remains and the quiz is incomplete asks to submit,
                    // passing the answered and total counts.
                    if (!exitingQuiz.isTimeUp() && !quiz.isComplete()) {
                        return SubmitConfirmation(
                            exitingQuiz.answeredCount(),
                            exitingQuiz.questionIds.size,
                            exitingQuiz.type,
                        )
                    }
                    // A mock exam that is unsubmitted but timed out or complete shows the ended
                    // screen. Other types dismiss.
                    if (exitingQuiz.type == QuizType.MOCK_EXAM) {
                        return MockExamEnded
                    }
                }
                return Dismiss
            } else if (status != ExitRequested) {
                if (status == PlanRequired) {
                    return ChoosePlan(ChoosePlanParams(state.examData, PlanSource.QUESTION_REVIEW))
                }
                return Dismiss
            } else {
                // ExitRequested with nothing answered, or for QOTD or review, yields NoNavigation.
                // A timed quiz still running gets its own confirmation.
                val answeredCount = quiz.answeredCount()
                if (answeredCount != 0) {
                    val type = quiz.type
                    if (type != QuizType.QOTD && !state.params.isReview) {
                        if (type == QuizType.TIMED && !quiz.isTimeUp()) {
                            return TimedExitConfirmation(answeredCount)
                        }
                        return ExitConfirmation(answeredCount, quiz.questionIds.size, quiz.type)
                    }
                }
            }
        }
        return NoNavigation
    }

    override fun toViewState(state: TakeQuizState): TakeQuizViewState {
        val quiz = state.quiz
        val questionIds = quiz.questionIds
        val currentIndex = quiz.currentIndex
        val currentQuestionId = questionIds.getOrNull(currentIndex)
        val questionsState = state.questionsState
        val isLoaded = questionsState is QuestionsLoaded
        // Same rule as canGoNext below: loaded, not at the last id, and time not up.
        val hasMoreQuestions = isLoaded &&
                currentQuestionId != null &&
                questionIds.indexOf(currentQuestionId) < questionIds.size - 1 &&
                !quiz.isTimeUp()

        val type = quiz.type
        val params = state.params
        val isReview = params.isReview
        // Hidden for QOTD and running timed quizzes, removed in review
        val toolbarVisibility =
            if (type != QuizType.QOTD &&
                (type != QuizType.TIMED && type != QuizType.MOCK_EXAM || isReview)
            ) {
                // QOTD always stays INVISIBLE. Timed and mock quizzes are INVISIBLE while running
                // and GONE in review, and other types are GONE only in review.
                if (isReview) View.GONE else View.VISIBLE
            } else {
                View.INVISIBLE
            }
        val resources = mapper.I as Resources

        val headerState = if (isReview && type != QuizType.QOTD) {
            val questionNumber = currentIndex + 1
            val questionCount = questionIds.size
            ReviewHeader(
                params.title ?: "",
                AccessibleText(
                    "$questionNumber / $questionCount",
                    resources.getString(2132018436, questionNumber, questionCount),
                ),
            )
        } else {
            null
        }

        val timerState = if (isLoaded && !isReview) {
            if (type == QuizType.TIMED || type == QuizType.MOCK_EXAM) {
                // A 30-minute limit with 1900 s elapsed leaves secondsLeft at -100.
                val timeLimitSeconds = quiz.timeLimitMinutes * 60
                val secondsLeft = timeLimitSeconds - quiz.durationSeconds
                val warningSeconds = quiz.warningMinutes * 60

                val (textColorRes, iconRes) =
                    if ((secondsLeft >= 0L || !quiz.showsOvertime) && secondsLeft < warningSeconds) {
                        2131100806 to 2131231070
                    } else {
                        2131100976 to 2131231035
                    }

                var timerText = ""
                if (type == QuizType.TIMED || type == QuizType.MOCK_EXAM) {
                    timerText = if (quiz.isTimeUp()) {
                        "0:00:00"
                    } else {
                        val secondsRemaining = timeLimitSeconds - quiz.durationSeconds

                        // Parts are truncated and taken as absolute values. -3725 s gives
                        // "+1:02:05" and 3725 s gives "1:02:05". Hours are not zero-padded.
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
        val toolbarState = ToolbarState(toolbarVisibility, headerState, timerState)

        // Items follow the loaded order with 1-based positions.
        val questionListItemStates = if (questionsState is QuestionsLoaded) {
            val questions = questionsState.questions
            questions.mapIndexed { index, entry ->
                val position = index + 1
                val questionId = entry.question.id
                val answer = quiz.answers.find { it.questionId == questionId }
                val totalQuestions = questions.size
                val isExplanationExpanded = state.expandedExplanations[questionId] == true
                val isReferenceExpanded = state.expandedReferences[questionId] == true
                (mapper.H as QuestionItemMapper).mapQuestion(
                    params.isReview,
                    state.quiz,
                    entry,
                    state.currentQuestion,
                    state.currentDate,
                    position,
                    totalQuestions,
                    answer,
                    isExplanationExpanded,
                    isReferenceExpanded,
                    state.examData.isPremium,
                    quiz.submittedQuestionIds.contains(questionId),
                    state.isAnswerShown,
                    state.isHintShown,
                    hasMoreQuestions,
                    state.levelUpQuestionId,
                )
            }
        } else {
            // Before loading, placeholders are shown. Position 7 uses the mock exam's question
            // count (1 if unknown), 8 shows one, and other types show one per requested question,
            // or none without a request.
            val isLoading = questionsState == QuestionsLoading
            val isError = questionsState == QuestionsError
            when (params.quiz.type.ordinal) {
                7 -> {
                    val totalQuestions = state.mockExam?.questions?.size ?: 1
                    listOf(
                        (mapper.H as QuestionItemMapper).mapPlaceholder(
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
                8 -> listOf(
                    (mapper.H as QuestionItemMapper).mapPlaceholder(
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
                    val request = params.questionsRequest
                    if (request != null) {
                        (0 until request.questionCount).map { index ->
                            (mapper.H as QuestionItemMapper).mapPlaceholder(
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

        val currentQuestion = state.currentQuestion
        // For a QOTD choice question, answering the current question is enough. Otherwise the
        // whole quiz must be complete.
        val isCurrentAnswered =
            if (type == QuizType.QOTD &&
                currentQuestion != null &&
                currentQuestion.type?.isChoiceQuestion() == true
            ) {
                currentQuestion.isAnswered(quiz.answers)
            } else {
                quiz.isComplete()
            }
        // The footer also appears once the end has been reached (not for QOTD) or time is up, even
        // with unanswered questions.
        val showFooter = isCurrentAnswered ||
                (type != QuizType.QOTD && state.hasReachedEnd) ||
                quiz.isTimeUp()
        val isSubmitted = state.isSubmitted
        val footerState = if (!isReview && showFooter) {
            val textRes = if (isSubmitted) {
                2132018716
            } else if (type == QuizType.QOTD) {
                2132018727
            } else if (type == QuizType.MOCK_EXAM) {
                2132018728
            } else {
                2132018729
            }
            // A non-QOTD footer uses a different color pair while unanswered questions remain.
            val (colorRes, strokeColorRes) = if (quiz.type != QuizType.QOTD && !isCurrentAnswered) {
                2131099782 to 2131100956
            } else {
                2131099769 to 2131099760
            }
            FooterState(textRes, colorRes, strokeColorRes)
        } else {
            null
        }

        val previousButtonState = PreviousButtonState(
            isLoaded && currentIndex > 0 && !quiz.isTimeUp(),
            quiz.type == QuizType.QOTD,
        )

        val (nextIconRes, nextColorRes) =
            if (!isReview && currentQuestionId != null && quiz.submittedQuestionIds.contains(currentQuestionId)) {
                if (quiz.advanceMode == AdvanceMode.AUTOMATIC && currentIndex < questionIds.size - 1) {
                    2131231068 to 2131100958
                } else {
                    2131231063 to 2131100957
                }
            } else {
                2131231063 to 2131100957
            }
        val canGoNext = isLoaded &&
                currentQuestionId != null &&
                questionIds.indexOf(currentQuestionId) < questionIds.size - 1 &&
                !quiz.isTimeUp()
        val nextButtonState = NextButtonState(nextIconRes, nextColorRes, canGoNext, quiz.type == QuizType.QOTD)

        val flaggedQuestionIds = state.flaggedQuestionIds
        val flagIconRes: Int
        val flagTextRes: Int
        val flagColorRes: Int
        if (currentQuestionId != null && flaggedQuestionIds.contains(currentQuestionId)) {
            flagIconRes = 2131231066
            flagTextRes = 2132018718
            flagColorRes = 2131100958
        } else {
            flagIconRes = 2131231067
            flagTextRes = 2132018717
            flagColorRes = 2131100957
        }
        val flagButtonState = FlagButtonState(flagIconRes, flagColorRes, flagTextRes, isLoaded)

        val qotdInfoState =
            if (quiz.type == QuizType.QOTD && quiz.createdAt.dateTime.toLocalDate() == state.currentDate) {
                QotdInfoState(isLoaded)
            } else {
                null
            }

        // The button exists only in review or for a submitted QOTD.
        val showAnswerButtonState = if (!isReview && (quiz.type != QuizType.QOTD || !isSubmitted)) {
            null
        } else {
            val isEnabled = if (isLoaded && currentQuestionId != null) {
                val entry = state.loadedQuestions.find { currentQuestionId == it.question.id }
                val question = entry?.question
                val isCurrentQotd = currentQuestion?.id == currentQuestionId
                // && binds tighter than ||, so any one of these enables it: the question is
                // revealed, the hint is shown, or the loaded current question is the one on
                // screen.
                question != null && question.isRevealed || state.isHintShown || isCurrentQotd
            } else {
                false
            }
            val isAnswerShown = state.isAnswerShown
            val textRes = if (isAnswerShown) 2132018725 else 2132018724
            ShowAnswerButtonState(textRes, isEnabled, isAnswerShown)
        }

        val mockExamButtonState = if (quiz.type == QuizType.MOCK_EXAM && !isReview) {
            MockExamButtonState(isLoaded)
        } else {
            null
        }

        val actionBarState = ActionBarState(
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
        // Here "answered" means any stored answer, unlike the footer's isAnswered check. Each item
        // goes into all, plus exactly one of answered or unanswered, plus flagged if flagged.
        questionIds.forEachIndexed { index, questionId ->
            val questionNumber = index + 1
            val isFlagged = flaggedQuestionIds.contains(questionId)
            val isAnswered = quiz.answers.any { it.questionId == questionId }
            val iconRes = if (isAnswered) 2131231302 else 2131231305

            val contentDescription = StringBuilder()
            // Example reading: the question label, then the flagged text if flagged, then the
            // answered or unanswered text, separated by commas.
            contentDescription.append(resources.getString(2132018321, questionNumber))
            contentDescription.append(", ")
            if (isFlagged) {
                contentDescription.append(resources.getString(2132017511))
                contentDescription.append(", ")
            }
            if (isAnswered) {
                contentDescription.append(resources.getString(2132017216))
            } else {
                contentDescription.append(resources.getString(2132018736))
            }
            val text = AccessibleText(questionNumber.toString(), contentDescription)

            val (colorRes, strokeColorRes) = if (isFlagged) {
                2131100748 to 2131100850
            } else {
                2131099786 to 2131099788
            }
            // The item keeps the 0-based index while its text shows the 1-based number.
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

        // Counts are taken before an empty tab is swapped for a placeholder, so an empty tab still
        // reports "0".
        val totalCount = allItems.size.toString()
        val flaggedCount = flaggedItems.size.toString()
        val unansweredCount = unansweredItems.size.toString()
        val answeredCount = answeredItems.size.toString()

        // An empty tab shows a single placeholder spanning one column
        val (visibleItems, spanCount) = when (state.gridTab.ordinal) {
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

        val questionGridState = QuestionGridState(
            state.gridTab,
            totalCount,
            flaggedCount,
            unansweredCount,
            answeredCount,
            visibleItems.toImmutableList(),
            spanCount,
        )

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
