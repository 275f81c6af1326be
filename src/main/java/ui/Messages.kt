/*
 * Static helpers for Java callers: one shows a short snackbar, the other speaks a string through
 * accessibility, and both look up the text by resource id.
 */
package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

object Messages {
    /** Shows the string [textRes] in a snackbar on [view]. */
    @JvmStatic
    fun showMessage(view: View, textRes: Int) = Snackbar.make(view, textRes, Snackbar.LENGTH_SHORT).show()

    /** Has screen readers read out the string [textRes]. */
    @JvmStatic
    fun announce(view: View, textRes: Int) = view.announceForAccessibility(view.context.getString(textRes))
}
