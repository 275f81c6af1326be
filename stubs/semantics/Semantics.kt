// Compose semantics under the names the app's compiled Compose code uses: the real receiver and configuration,
// and the property setters it calls (contentDescription, stateDescription, role, testTag, paneTitle, error).
package semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

object SemanticsSetters {
    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

    @JvmStatic
    fun setDescription(receiver: SemanticsPropertyReceiver, text: String) {
        receiver.contentDescription = text
    }

    @JvmStatic
    fun setStateText(receiver: SemanticsPropertyReceiver, text: String) {
        receiver.stateDescription = text
    }

    /** [value] is the Role's number: 0 Button ... 5 Image, 6 DropdownList. */
    @JvmStatic
    fun setRole(receiver: SemanticsPropertyReceiver, value: Int) {
        receiver.role = roles[value]
    }
}

/** A semantics key written through its receiver. */
class SemanticsKey<T>(val key: SemanticsPropertyKey<T>) {
    fun setValue(receiver: SemanticsPropertyReceiver, value: T) {
        receiver[key] = value
    }
}

object SemanticsKeys {
    @JvmField val tagKey = SemanticsKey(SemanticsProperties.TestTag)
    @JvmField val textKey = SemanticsKey(SemanticsProperties.PaneTitle)
    @JvmField val labelKey = SemanticsProperties.Error
}

object SemanticsModifiers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun semantics(modifier: androidx.compose.ui.Modifier, block: Any) =
        modifier.semantics(false, block as SemanticsPropertyReceiver.() -> Unit)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mergedSemantics(modifier: androidx.compose.ui.Modifier, mergeDescendants: Boolean, block: Any) =
        modifier.semantics(mergeDescendants, block as SemanticsPropertyReceiver.() -> Unit)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withSemantics(modifier: androidx.compose.ui.Modifier, mergeDescendants: Boolean, block: Any) =
        modifier.semantics(mergeDescendants, block as SemanticsPropertyReceiver.() -> Unit)
}

object Semantics {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun clearAndSet(modifier: androidx.compose.ui.Modifier, block: (Any?) -> Unit) =
        modifier.clearAndSetSemantics(block as SemanticsPropertyReceiver.() -> Unit)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withSemantics(modifier: androidx.compose.ui.Modifier, mergeDescendants: Boolean, block: Any) =
        modifier.semantics(mergeDescendants, block as SemanticsPropertyReceiver.() -> Unit)
}
