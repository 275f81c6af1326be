// Compose runtime's composable lambdas under the names the app's compiled Compose code uses.
package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

typealias ComposableBlock = ComposableLambda

object ComposableBlocks {
    /** composableLambda(composer, key, tracked = true, block) */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

/** The same, under the second name the compiled code uses. */
typealias ComposableLambdas = ComposableBlocks

/** A composable lambda of four parameters called in its compiled form. */
fun ComposableLambda.render(p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int): Any? =
    invoke(p1, p2, p3, p4, composer, changed)
