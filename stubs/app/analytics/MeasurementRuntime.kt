// Stands in for Firebase measurement internals that MultiRoleHandler's saved-event-URI role reads: the runtime with
// its worker, clock, config and preferences, and the flag of the URI's time to live.
package app.analytics

import android.os.Looper
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class MeasurementWorker(val looper: Looper) {
    fun checkOnWorkerThread() = check(Looper.myLooper() == looper) { "Not on the worker thread" }
}

class MeasurementClock {
    fun currentTimeMillis() = System.currentTimeMillis()
}

class MeasurementConfig {
    fun getLong(key: String?, flag: FlagCache): Long = (flag.getValue(null) as Number).toLong()
}

class MeasurementPrefs {
    val eventUri = AtomicReference<String?>()
    val eventUriTime = AtomicLong()
}

class MeasurementRuntime(val worker: MeasurementWorker) {
    val clock = MeasurementClock()
    val config = MeasurementConfig()
    val prefs = MeasurementPrefs()
    var blocked = false

    fun isBlocked() = blocked

    companion object {
        @JvmStatic
        fun checkWorker(worker: Any?) = checkNotNull(worker) { "Component not created" }

        @JvmStatic
        fun checkInitialized(component: Any?) = checkNotNull(component) { "Component not initialized" }
    }
}

object ConfigFlags {
    @JvmField
    val EVENT_URI_TTL = FlagCache("measurement.event_uri_ttl", 86_400_000L, null)
}
