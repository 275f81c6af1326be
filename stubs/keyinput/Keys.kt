// Stands in for Compose's text-field key mapping: the mapping, and the keys it names.
package keyinput

import android.view.KeyEvent

fun interface KeyMapping {
    fun map(event: KeyEvent): Int
}

/**
 * These are plain Android key codes, where Compose's MappedKeys holds Key values wrapping them.
 */
object MappedKeys {
    @JvmField val directionLeft = KeyEvent.KEYCODE_DPAD_LEFT
    @JvmField val directionRight = KeyEvent.KEYCODE_DPAD_RIGHT
    @JvmField val directionUp = KeyEvent.KEYCODE_DPAD_UP
    @JvmField val directionDown = KeyEvent.KEYCODE_DPAD_DOWN
    @JvmField val letterH = KeyEvent.KEYCODE_H
    @JvmField val delete = KeyEvent.KEYCODE_FORWARD_DEL
    @JvmField val backspace = KeyEvent.KEYCODE_DEL
    @JvmField val backslash = KeyEvent.KEYCODE_BACKSLASH
    @JvmField val moveHome = KeyEvent.KEYCODE_MOVE_HOME
    @JvmField val moveEnd = KeyEvent.KEYCODE_MOVE_END
}
