/*
 * Declares the plain data the quiz-results screen binds: the score section, the header, visibility
 * ints, texts and four question lists with their counts, plus the navigation callback a router
 * holds.
 */
package app.dispatch

import com.cyriro.android.api.UtmParams
import com.cyriro.android.util.AccessibleText

/**
 * One value for each question list in MeasurementService, in the same order as its fields.
 */
enum class ExamQuestionFilterEnum { ALL, FLAGGED, INCORRECT, CORRECT }

/** A stat of the results card: its text and what a screen reader says for it. */
data class ResultStat(val text: String, val contentDescription: String)

/** The score part of the quiz results; colors are theme attributes. */
data class ResultPerformance(
    val scoreText: String,
    val progress: Float,
    val minValue: Float,
    val maxValue: Float,
    val dotPercentage: Float,
    val trackColorAttr: Int,
    val progressColorAttr: Int,
    val badgeColorAttr: Int,
    val noDataVisibility: Int,
    val firstStat: ResultStat,
    val middleText: String,
    val secondStat: ResultStat,
    val communityScore: AccessibleText,
    val averageTime: AccessibleText,
)

data class ResultHeader(val imageRes: Int, val title: String, val subtitle: String, val dateTime: AccessibleText)

/**
 * Nullable in MeasurementService, so results without mock-exam scores carry none.
 */
data class MockExamScores(val title: String, val scores: List<Int>)

/** What the quiz-results screen shows (the code names it MeasurementService). */
data class MeasurementService(
    val performance: ResultPerformance,
    val header: ResultHeader,
    val contentVisibility: Int,
    val unsureVisibility: Int,
    val premiumVisibility: Int,
    val summary: String,
    val mockExamScores: MockExamScores?,
    val shouldAnimate: Boolean,
    val infoTitle: String,
    val infoBody: String,
    val all: List<Any>,
    val flagged: List<Any>,
    val incorrect: List<Any>,
    val correct: List<Any>,
    val allCount: Int,
    val flaggedCount: Int,
    val incorrectCount: Int,
    val correctCount: Int,
)

/**
 * A fun interface, so a Kotlin lambda converts to it: QuizResultsRouter(SectionNavigator { params
 * -> ... }).
 */
fun interface SectionNavigator {
    fun navigateToSection(params: UtmParams)
}

/**
 * Holds only the navigator and adds no behaviour of its own.
 */
class QuizResultsRouter(val navigator: SectionNavigator)
