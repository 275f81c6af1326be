// Stands in for Compose foundation's text-field key input internals (only the members the app's merged function
// reference reads). Compose's key-command table is not copied: the command runner runs no command.
package textfield

import android.view.KeyEvent
import editing.TextValue
import kotlin.jvm.internal.Ref
import selection.SelectionEditor

interface InputHandler {
    val deadKeyCombiner: DeadKeyCombiner
    val selectionState: SelectionState
    val editable: Boolean
    val keyMapping: KeyMapping
    val textState: TextState
    val value: TextValue
    val offsetMapping: Any?
    val onValueChange: (TextValue) -> Unit
    val undoTracker: UndoTracker?
    fun applyCommands(commands: List<Any?>)
}

interface DeadKeyCombiner {
    var pendingDeadChar: Int?
}

interface SelectionState {
    var cachedOffset: Int?
}

interface KeyMapping {
    fun commandFor(event: KeyEvent): Int
}

interface TextState {
    fun currentLayout(): Any?
}

interface UndoTracker {
    var forceSnapshot: Boolean
}

class KeyCommandRunner(val command: Int, val handler: InputHandler, val consumed: Ref.BooleanRef) {
    @Suppress("UNUSED_PARAMETER")
    fun invoke(editor: SelectionEditor) {}
}
