/*
 * A Runnable to post on a view, where kind picks the action to run.
 */
package ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Runs a view action once posted; [kind] 1 scrolls the list [view] to position [value]. */
class PostedViewAction(val value: Int, val kind: Int, val view: View) : Runnable {
    override fun run() {
        // Any kind other than 1 does nothing, and for kind 1 the view must be a RecyclerView.
        when (kind) {
            1 -> (view as RecyclerView).scrollToPosition(value)
        }
    }
}
