/*
 * Builds the Android destination plugin from the factory arguments and writes log entries to
 * Logcat under the AndroidLog tag, choosing the log level from the entry's kind.
 */
package app.analytics.android

import app.analytics.Analytics
import app.analytics.Plugin
import app.analytics.platform.DestinationFactory
import app.analytics.platform.LogEntry
import app.state.Store
import app.util.EnumOrdinals
import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Cria o AndroidDestination e grava as mensagens de log no Logcat.
 */
object AndroidDestinationFactory : DestinationFactory {
    /**
     * The application argument is cast to Context, so passing any other type throws
     * ClassCastException before the destination is built.
     */
    fun createDestination(
        analytics: Analytics,
        store: Store,
        writeKey: String,
        ioDispatcher: CoroutineDispatcher,
        application: Any,
    ): Plugin =
        AndroidDestination(
            application = application as Context,
            store = store,
            writeKey = writeKey,
            ioDispatcher = ioDispatcher,
        )

    override fun log(entry: LogEntry) {
        // Only ordinals 0, 1 and 2 write anything, as error, warning and debug; an entry of any
        // other kind is dropped without output.
        when (EnumOrdinals.ordinal(entry.kind)) {
            0 -> Log.e("AndroidLog", "message=${entry.message}")
            1 -> Log.w("AndroidLog", "message=${entry.message}")
            2 -> Log.d("AndroidLog", "message=${entry.message}")
        }
    }
}
