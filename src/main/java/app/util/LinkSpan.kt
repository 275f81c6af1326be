package app.util

/** The links inside the app's texts: the ten-day-streak referral link and the missed-question help article. */
enum class LinkSpan { TEN_DAY_STREAK, MISSED_QUESTIONS_LOGIC }
