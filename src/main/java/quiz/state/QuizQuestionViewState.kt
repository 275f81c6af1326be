package quiz.state

import androidx.annotation.ColorRes
import app.takequiz.HeaderState
import androidx.annotation.StringRes

/**
 * What: The current state of the quiz question view
 */
data class QuizQuestionViewState(
    val questionSerial: String,
    val headerState: HeaderState,
    val showPassageState: ShowPassageState?,
    val answerCards: List<AnswerCard?>,
    val answerContentIsVisible: Boolean,
    val checkAnswerButtonIsVisible: Boolean,
    val checkAnswerButtonIsEnabled: Boolean,
    val nextQuestionButtonIsVisible: Boolean,
    val answerCardsBorderIsInvisible: Boolean,
    @ColorRes val answerCardsBorderTintColorRes: Int,
    val explanationCardState: ExplanationCardState?,
    val communityStatsState: CommunityStatsState?,
    val isReviewMode: Boolean,
    val unansweredGroupIsVisible: Boolean,
    val loadingSkeletonIsVisible: Boolean,
    val errorIsVisible: Boolean,
    @StringRes val errorSubtitleTextRes: Int,
    @StringRes val refreshQuizButtonTextRes: Int,
    val motivationalMomentIsVisible: Boolean
)
