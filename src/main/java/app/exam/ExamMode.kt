/*
 * Lists the kinds of quiz. Each constant pairs a fixed name, used by both analytics and reports,
 * with a string resource for its label on screen.
 */
package app.exam

import com.cyriro.android.R

/** The kinds of quiz the app runs, each with the name reports show it by and its label on screen. */
enum class ExamMode(private val displayName: String, val labelResId: Int) {
    /**
     * displayName and analyticsName return the same string, so editing a constant's first argument
     * changes what both reports and analytics see.
     */
    QUICK_10("Quick 10", R.string.exam_mode_quick_10), QOTD("Question of the Day", R.string.exam_mode_qotd),
    MOCK_EXAM("Mock Exam", R.string.exam_mode_mock_exam), LEVEL_UP("Level Up", R.string.exam_mode_level_up),
    MISSED_QUESTIONS("Missed Questions", R.string.exam_mode_missed_questions), TIMED("Timed", R.string.exam_mode_timed);

    /** The name analytics events give the mode. */
    val analyticsName: String get() = displayName

    fun displayName(): String = displayName
}
