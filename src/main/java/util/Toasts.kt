/*
 * A helper that shows a short toast from a string resource, and does nothing when the context is
 * null.
 */
package util

import android.content.Context
import android.widget.Toast

object Toasts {
    /** Shows the string [textRes] in a short toast, when there is a [context]. */
    @JvmStatic
    fun show(context: Context?, textRes: Int) {
        if (context != null) Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show()
    }
}
