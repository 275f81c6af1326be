// Stands in for the Amplitude SDK's storage (not in this build) that the app's merged function reference trims,
// and Unit's shrunk VALUE.
package app.takequiz.bridge

interface EventSink {
    val storageVersion: Int
    fun trim(id: Long, table: String)
}

internal val Unit.VALUE: Unit get() = Unit
