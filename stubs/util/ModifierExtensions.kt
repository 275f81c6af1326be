// Compose foundation's toggleable modifier under the name the app's compiled Compose code uses.
package util

import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import interaction.ClickAction

object ModifierExtensions {
    @JvmStatic
    fun withAction(modifier: Modifier, action: ClickAction): Modifier =
        modifier.toggleable(action.value) { action.onValueChange(it) }
}
