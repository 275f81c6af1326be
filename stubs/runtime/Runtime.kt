// Compose runtime calls in the forms the app's compiled Compose code uses: ComposerImpl's end(isNode) (private there)
// and the members it reads as functions, and CompositionLocalProvider through the Compose bridge.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda

/** Ends a node (true) or a replaceable group (false). */
internal fun ComposerImpl.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** The same, under the name endReplaceableGroup(isNode). */
internal fun ComposerImpl.endReplaceableGroup(isNode: Boolean) = end(isNode)

internal fun ComposerImpl.skipping(): Boolean = skipping

internal fun ComposerImpl.currentCompositionLocalMap() = currentCompositionLocalMap

object RuntimeFunctions {
    @JvmStatic
    fun provideLocals(value: ProvidedValue<*>, content: ComposableLambda, composer: Composer, changed: Int) =
        bridge.compositionLocalProvider(value, content, composer, changed)
}
