package app.exam

/** The kinds of quiz the app runs, each with the name reports show it by. */
enum class ExamMode(private val displayName: String) {
    QUICK_10("Quick 10"), QOTD("Question of the Day"), MOCK_EXAM("Mock Exam"), LEVEL_UP("Level Up"),
    MISSED_QUESTIONS("Missed Questions");

    fun displayName(): String = displayName
}
