/*
 * Shows and hides the soft keyboard through the InputMethodManager system service, and resolves
 * theme colours for a view. Each helper works from the view's own context.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

object KeyboardUtils {
    /** Hides the soft keyboard shown for [view]'s window. */
    fun dismissKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token ties the hide request to the view's window. Flag 0 asks for no special
        // hide behaviour.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the soft keyboard, for the window of [view]. */
    fun hideKeyboard(view: View) = dismissKeyboard(view)

    /** Focuses [view] and shows the soft keyboard for it. */
    fun focusAndShow(view: View) {
        // Focus comes first, because the input method shows only for a focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    /** The colour [colorRes] as [view]'s context shows it (its theme's day or night value). */
    fun resolveColor(view: View, colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)
}
