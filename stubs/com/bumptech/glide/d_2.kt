// Stands in for the shrunk helper class whose S shows an AccessibleText in a TextView, and whose u compares two
// Compose key event types.
package com.bumptech.glide

import android.widget.TextView
import com.cyriro.android.util.AccessibleText

object d_2 {
    /** Sets [view]'s text and, for screen readers, its content description. */
    @JvmStatic
    fun S(view: TextView, text: AccessibleText) {
        view.text = text.default
        view.contentDescription = text.accessibility
    }

    /** KeyEventType equality. */
    @JvmStatic
    fun u(a: Int, b: Int): Boolean = a == b
}
