package home

/** What the home screen is told when a quiz closes. */
data class HomeParams(val quizClosed: Boolean)
