// Stands in for Segment's platform hooks: the destination factory's log sink and a log entry (kind, message).
package app.analytics.platform

class LogEntry(val kind: Enum<*>, val message: String)

interface DestinationFactory {
    fun log(entry: LogEntry)
}
