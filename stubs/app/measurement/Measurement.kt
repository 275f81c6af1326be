// Stands in for Firebase measurement internals under moved names, with only the members the tree reads: consent
// types and sources (each source with its one-character code), the event logger and interceptor, the service's
// clock, the log channels of a component and the network response callback.
package app.measurement

import android.os.Bundle
import app.support.LogChannel
import java.io.IOException

enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA }

enum class ConsentSource(val code: Char) {
    UNSET('0'), MANIFEST('1'), INITIALIZATION('2'), API('3'), TCF('4')
}

interface EventInterceptor {
    fun intercept(origin: String?, name: String?, bundle: Bundle?)
}

interface Clock {
    fun currentTimeMillis(): Long
}

interface MeasurementService {
    val clock: Clock
}

interface EventLogger {
    val service: Any
    fun logEvent(origin: String, name: String, bundle: Bundle?, b1: Boolean, b2: Boolean, timestamp: Long)
}

/** The switch table from a log level's ordinal (verbose, debug, info, warn, error, assert) to its channel kind. */
object LevelSwitchMap {
    @JvmField
    val cases = intArrayOf(1, 0, 4, 2, 3, 3)
}

class Logs(
    val verbose: LogChannel, val debug: LogChannel, val info: LogChannel,
    val warn: LogChannel, val warnService: LogChannel, val warnClient: LogChannel,
    val error: LogChannel, val errorService: LogChannel, val errorClient: LogChannel,
)

interface LoggingComponent {
    fun logs(): Logs
}

interface ResponseCallback {
    fun onResponse(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?)
}

interface ResponseHandler {
    fun handle(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?)
}
