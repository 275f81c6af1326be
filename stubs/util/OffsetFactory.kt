// Stands in for androidx.core's Preconditions under a shrunk name: requireNonNull is checkNotNull with a message.
package util

object OffsetFactory {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
