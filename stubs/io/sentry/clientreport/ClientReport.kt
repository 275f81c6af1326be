// Stands in for Sentry's client-report key and discard reasons (io.sentry.clientreport).
package io.sentry.clientreport

data class ClientReportKey(val reason: String, val category: String)

enum class DiscardReason(val reason: String) {
    QUEUE_OVERFLOW("queue_overflow"), CACHE_OVERFLOW("cache_overflow"), RATELIMIT_BACKOFF("ratelimit_backoff"),
    NETWORK_ERROR("network_error"), SAMPLE_RATE("sample_rate"), BEFORE_SEND("before_send"),
    EVENT_PROCESSOR("event_processor")
}
