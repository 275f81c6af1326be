package tracking

/** Where a quiz was started from, as sent to analytics. */
enum class QuizEntryPoint { BYO_QUIZ_SETUP }
