/*
 * Turns a loaded question, its choices, the user's answer and the quiz's settings into the view
 * state of one question page; without a question it builds a loading or error page instead. Both
 * paths use the private header builder, so the position line and the header's hiding in review
 * mode come out the same either way. mapQuestion first derives a few flags (locked, shown, the
 * picked serials), and every card, button and card state follows from them. Nothing is kept
 * between calls, so each page is rebuilt from its arguments alone.
 */
package quizitems

import android.content.res.Resources
import android.view.View
import app.quiz.model.QuestionType
import app.takequiz.HeaderState
import app.takequiz.ReviewModeToolbarState
import appsettings.ShowAnswersMode
import appsettings.SubmitAnswersMode
import com.cyriro.android.R
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.util.AccessibleText
import quiz.state.AnswerCard
import quiz.state.CommunityStatsState
import quiz.state.ExplanationCardState
import quiz.state.PassageState
import quiz.state.QuestionData
import quiz.state.QuizQuestionViewState
import quiz.state.ShowPassageState
import java.time.LocalDate

/** Builds the quiz screen's question pages: a loaded question, or a placeholder while loading or after a failed load. */
class QuestionItemMapper(private val resources: Resources) {

    /**
     * A shown question (revealed, or in review) marks its right choices and a wrong pick, and opens its
     * explanation and, when asked for, the community stats. A paid question stays locked without a purchase.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun mapQuestion(
        isReview: Boolean, quiz: Quiz, data: QuestionData, qotd: Question?, currentDate: LocalDate, position: Int,
        total: Int, answer: Answer?, showPassage: Boolean, showExplanation: Boolean, isPurchased: Boolean,
        isRevealed: Boolean, showCommunityStats: Boolean, hasPremiumAccess: Boolean, hasMoreQuestions: Boolean,
        motivationalMomentSerial: String?,
    ): QuizQuestionViewState {
        val question = data.question
        // A page is locked only when the question is paid and neither a purchase nor premium
        // access covers it. A locked page hides its answer content and disables every card.
        val isLocked = question.isPaid && !isPurchased && !hasPremiumAccess
        // Review mode shows results whether or not the answer was revealed, so the code below
        // checks this one flag instead of the two.
        val isShown = isReview || isRevealed
        // With no answer yet the picked set is empty, so no card is selected and the check button
        // is disabled.
        val selected = answer?.choiceSerials.orEmpty()
        // A null entry in the choice list stays null in the card list, so each card keeps its
        // choice's position.
        val cards = data.answerChoices.map { choice ->
            choice?.let {
                // The branch order decides the marks. A correct choice is marked true whether or
                // not it was picked, and only a wrong choice that was picked is marked false. With
                // B correct and C picked, the shown cards read A null, B true, C false.
                val result = when {
                    !isShown -> null
                    it.isCorrect -> true
                    it.serial in selected -> false
                    else -> null
                }
                // A card can be tapped only while results are hidden and the question is unlocked.
                AnswerCard(it.serial, it.text, it.serial in selected, !isShown && !isLocked, result)
            }
        }
        // A question without a passage gets no passage state at all. With a passage, the toggle's
        // label flips between hide and show, and the passage content is built only while it is
        // open, with the same plain text used as both the shown and the spoken text.
        val passage = question.passage?.let {
            ShowPassageState(
                question.passageLabel.orEmpty(),
                if (showPassage) R.string.quiz_hide_passage else R.string.quiz_show_passage,
                R.drawable.ic_quiz_passage, R.drawable.ic_quiz_caret,
                if (showPassage) PassageState(AccessibleText(question.plainPassage, question.plainPassage), question.passageImage) else null,
            )
        }
        val metric = data.globalQuestionMetric
        // Integer division rounds down, and a question nobody has answered gives 0 instead of
        // dividing by zero. For example, 7 right of 9 gives 700 / 9 = 77.
        val percentCorrect = if (metric.answerCount == 0) 0 else metric.correctCount * 100 / metric.answerCount
        // Taps reveal a single-choice answer at once when answers show as the user goes and submit themselves.
        val revealsOnTap = quiz.submitAnswersMode == SubmitAnswersMode.AUTOMATIC && question.type == QuestionType.MULTIPLE_CHOICE
        // The check button shows only while results are hidden, the page is unlocked, answers show
        // as the user goes, and a tap does not already reveal. The next button shows only on a
        // revealed, non-review page with more questions to come. The border takes the correct tint
        // only when there is an answer and question.isCorrect accepts the picked serials; with no
        // answer the border is hidden anyway.
        return QuizQuestionViewState(
            questionSerial = question.serial,
            headerState = header(isReview, position, total, question.subject.name),
            showPassageState = passage,
            answerCards = cards,
            answerContentIsVisible = !isLocked,
            checkAnswerButtonIsVisible = !isShown && !isLocked && quiz.showAnswersMode == ShowAnswersMode.AS_I_GO && !revealsOnTap,
            checkAnswerButtonIsEnabled = selected.isNotEmpty(),
            nextQuestionButtonIsVisible = !isReview && isRevealed && hasMoreQuestions,
            answerCardsBorderIsInvisible = !isShown || answer == null,
            answerCardsBorderTintColorRes = if (answer != null && question.isCorrect(selected)) R.color.quiz_answer_correct else R.color.quiz_answer_incorrect,
            explanationCardState = if (isShown) ExplanationCardState(question.plainExplanation, question.referenceText, showExplanation) else null,
            communityStatsState = if (isShown && showCommunityStats) {
                // The share goes into the string resource as its format argument, so the resource
                // decides how the text reads.
                CommunityStatsState(percentCorrect, resources.getString(R.string.quiz_community_stats, percentCorrect))
            } else {
                null
            },
            isReviewMode = isReview,
            unansweredGroupIsVisible = isReview && answer == null,
            loadingSkeletonIsVisible = false,
            errorIsVisible = false,
            errorSubtitleTextRes = R.string.quiz_error_subtitle,
            refreshQuizButtonTextRes = R.string.quiz_refresh_button,
            motivationalMomentIsVisible = question.serial == motivationalMomentSerial,
        )
    }

    /** A page without its question yet: the loading skeleton, or the error with its refresh button. */
    @Suppress("UNUSED_PARAMETER")
    fun mapPlaceholder(
        isReview: Boolean, quiz: Quiz, currentDate: LocalDate, position: Int, total: Int, isLoading: Boolean,
        isError: Boolean,
    ) = QuizQuestionViewState(
        "", header(isReview, position, total, ""), null, emptyList(), false, false, false, false, true,
        R.color.quiz_answer_incorrect, null, null, isReview, false, isLoading, isError, R.string.quiz_error_subtitle,
        R.string.quiz_refresh_button, false,
    )

    /** The page's header: the question's number of all (shown and read out) under its subject. */
    private fun header(isReview: Boolean, position: Int, total: Int, subject: String) = HeaderState(
        if (isReview) View.GONE else View.VISIBLE,
        ReviewModeToolbarState(subject, AccessibleText("$position / $total", resources.getString(R.string.quiz_question_position, position, total))),
        null,
    )
}
