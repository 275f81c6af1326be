// Stands in for androidx.core's Preconditions.checkNotNull under its shrunk name.
package checks

object Require {
    @JvmStatic
    fun <T> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
