package uikit

import androidx.compose.runtime.Composer

/** The app's small UI helpers for compiled Compose code. */
object UiKit {
    /** colorResource, as a Compose colour value. */
    @JvmStatic
    fun color(composer: Composer, id: Int): Long = bridge.colorResource(id, composer, 0)

    /** A label and, beside it, an action that runs [onClick]. */
    @JvmStatic
    fun labeledAction(label: String, action: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        bridge.labeledAction(label, action, onClick, composer, changed)
}
