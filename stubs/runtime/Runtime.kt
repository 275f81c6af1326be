// Compose runtime names under the forms the app's compiled Compose code uses: the real Composer, ComposerImpl,
// Applier and SkippableUpdater, the runtime's published helpers, and ComposerImpl's end(isNode) (private there).
package runtime

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode

/** Ends a node (true) or a replaceable group (false). */
internal fun ComposerImpl.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** The same, under the name endReplaceableGroup(isNode). */
internal fun ComposerImpl.endReplaceableGroup(isNode: Boolean) = end(isNode)

internal fun ComposerImpl.skipping(): Boolean = skipping

internal fun ComposerImpl.currentCompositionLocalMap() = currentCompositionLocalMap

object Composables {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun invalidApplier(): kotlin.Unit = androidx.compose.runtime.invalidApplier()

    @JvmStatic
    internal fun <V> set(setter: ComposeUiNode.(V) -> kotlin.Unit, composer: androidx.compose.runtime.Composer, value: V) =
        Updater<ComposeUiNode>(composer).set(value, setter)

    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: androidx.compose.runtime.SnapshotMutationPolicy<T>) =
        androidx.compose.runtime.mutableStateOf(value, policy)
}

object RuntimeSingleton {
    @JvmField val STRUCTURAL_POLICY: androidx.compose.runtime.SnapshotMutationPolicy<Boolean> = androidx.compose.runtime.structuralEqualityPolicy()
}

object RuntimeFunctions {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun invalidApplier(): kotlin.Unit = androidx.compose.runtime.invalidApplier()

    /** Updater.set: sets [value] on the node when inserting or when it changed. */
    @JvmStatic
    internal fun <V> applyUpdate(setter: ComposeUiNode.(V) -> kotlin.Unit, composer: androidx.compose.runtime.Composer, value: V) =
        Updater<ComposeUiNode>(composer).set(value, setter)

    @JvmStatic
    fun provideLocals(value: ProvidedValue<*>, content: ComposableLambda, composer: androidx.compose.runtime.Composer, changed: Int) =
        bridge.compositionLocalProvider(value, content, composer, changed)
}

object RuntimeCalls {
    @JvmStatic
    fun updateFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun invalidApplier(): kotlin.Unit = androidx.compose.runtime.invalidApplier()

    /** Updater.set: sets [value] on the node when inserting or when it changed. */
    @JvmStatic
    internal fun <V> applyUpdate(setter: ComposeUiNode.(V) -> kotlin.Unit, composer: androidx.compose.runtime.Composer, value: V) =
        Updater<ComposeUiNode>(composer).set(value, setter)

    @JvmStatic
    fun provideLocals(value: ProvidedValue<*>, content: ComposableLambda, composer: androidx.compose.runtime.Composer, changed: Int) =
        bridge.compositionLocalProvider(value, content, composer, changed)
}

object ComposerConstants {
    @JvmField val empty: Any = androidx.compose.runtime.Composer.Empty
}

object Slots {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}
