package app.exam

/** The kinds of quiz the app runs. */
enum class ExamMode { QUICK_10, QOTD, MOCK_EXAM, LEVEL_UP }
