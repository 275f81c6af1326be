// Stands in for Sentry's Objects helper under a moved name: requireNonNull.
package checks

object Preconditions {
    @JvmStatic
    fun requireNonNull(value: Any?, message: String): Any = java.util.Objects.requireNonNull(value, message)!!
}
