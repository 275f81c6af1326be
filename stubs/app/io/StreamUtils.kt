// Stands in for Crashlytics' CommonUtils stream helpers.
package app.io

import android.util.Log
import java.io.Closeable
import java.io.InputStream

object StreamUtils {
    fun readFully(stream: InputStream): String = stream.bufferedReader().readText()

    fun closeQuietly(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
