// Stands in for Segment's AndroidDestination plugin: where events go on Android, and the events it got.
package app.analytics.android

import android.content.Context
import app.analytics.Plugin
import app.analytics.TrackEvent
import app.state.Store
import kotlinx.coroutines.CoroutineDispatcher

class AndroidDestination(val application: Context, val store: Store, val writeKey: String, val ioDispatcher: CoroutineDispatcher) : Plugin {
    val tracked = ArrayList<TrackEvent>()
}
