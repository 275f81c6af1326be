package analytics

/** The screen a plan purchase starts from. */
enum class AnalyticsSource { SETTINGS }
