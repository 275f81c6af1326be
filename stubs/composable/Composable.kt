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
