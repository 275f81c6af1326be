package analytics

/** Where a plan choice was opened from. */
enum class AnalyticsSource { SETTINGS }
