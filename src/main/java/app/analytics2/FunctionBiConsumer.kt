/*
 * Adapts a two-argument Kotlin lambda to Java's BiConsumer by forwarding both arguments.
 */
package app.analytics2

import java.util.function.BiConsumer

class FunctionBiConsumer(
    private val function: (Any?, Any?) -> Unit,
) : BiConsumer<Any?, Any?> {
    override fun accept(
        t: Any?,
        u: Any?,
    ) {
        function.invoke(t, u)
    }
}
