/*
 * Runs a posted UI task chosen by kind. Only kind 14 does anything.
 */
package app.ui.node

import app.databinding.StudyRemindersBinding

/** A posted task; [kind] 14 scrolls the reminders list to its last item. */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (target as StudyRemindersBinding).recyclerView.run {
                // For an empty or missing adapter, itemCount minus one is -1, and maxOf clamps it
                // to position 0.
                smoothScrollToPosition(maxOf((adapter?.itemCount ?: 0) - 1, 0))
            }
        }
    }
}
