// Stands in for the shrunk broadcast receiver R3.d_2(kind, owner) of AppCompat's auto night-mode manager.
package R3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class d_2(val kind: Int, val owner: Any) : BroadcastReceiver() {
    /**
     * Ignores every broadcast, while AppCompat's auto night-mode receiver calls its manager's
     * onChange, which reapplies the night mode.
     */
    override fun onReceive(context: Context, intent: Intent) {}
}
