// Stands in for a shrunk helper: the value of an Optional, or null.
package optional

import java.util.Optional

object OptionalUtils {
    @JvmStatic
    fun valueOrNull(value: Optional<*>): Any? = value.orElse(null)
}
