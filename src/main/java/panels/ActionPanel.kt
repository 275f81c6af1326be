/*
 * Draws four numbered buttons that call their callbacks.
 */
package panels

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A row of four numbered actions; each calls its callback. */
object ActionPanel {
    /**
     * Content fixes the order from first to fourth, passes Unit as the argument and keeps the
     * buttons enabled. actions labels the buttons from 1, so the third callback's button reads
     * "3". Each button's lambda discards its callback's result and returns Unit, and no texts are
     * passed.
     */
    @JvmStatic
    fun Content(
        onFirst: Function1<Any?, Any?>, modifier: Modifier, onSecond: Function1<Any?, Any?>, onThird: Function1<Any?, Any?>,
        onFourth: Function1<Any?, Any?>, composer: Composer, changed: Int,
    ) = actions(modifier, listOf(onFirst, onSecond, onThird, onFourth), Unit, true, composer, changed)

    /** The actions' buttons, numbered in order; each hands [argument] to its callback. */
    @JvmStatic
    fun actions(modifier: Modifier, callbacks: List<Function1<Any?, Any?>>, argument: Any?, enabled: Boolean, composer: Composer, changed: Int) =
        bridge.textsAndActions(
            modifier, emptyList(), callbacks.mapIndexed { i, callback -> "${i + 1}" to { callback(argument); Unit } }, enabled, composer, changed,
        )
}
