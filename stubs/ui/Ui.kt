// Compose ui names under the forms the app's compiled Compose code uses: the real Modifier and Alignment, the
// empty Modifier and the alignments it names.
package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier's companion). */
@JvmField val EmptyModifier: Modifier = Modifier

/** The empty Modifier, as ModifierRoot.instance. */
object ModifierRoot {
    @JvmField val instance: Modifier = Modifier
}

object Alignments {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = Alignment.Start
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    @JvmField val START: androidx.compose.ui.Alignment.Horizontal = Alignment.Start
    @JvmField val CENTER_HORIZONTALLY: androidx.compose.ui.Alignment.Horizontal = Alignment.CenterHorizontally
}

