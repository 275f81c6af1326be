// Stands in for Crashlytics' receiver of Firebase Analytics events.
package events

import android.os.Bundle

interface EventReceiver {
    fun onEvent(bundle: Bundle, event: String)
}
