package app.questiongrid

/** The question-grid sheet's tabs. */
enum class QuestionGridTab { ALL, FLAGGED, UNANSWERED, ANSWERED }
