/*
 * Serialises a value with Moshi by its runtime class and writes it to a private file named by the
 * key, replacing any earlier content.
 */
package util

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * Keeps objects as JSON in the app's private files, one file per key.
 */
class DeviceStorageUtil(
    val context: Context,
    private val moshi: Moshi,
) {
    fun <T : Any> store(value: T, key: String) {
        val json = moshi.adapter(value.javaClass).toJson(value)
        // toByteArray encodes the JSON as UTF-8.
        context.openFileOutput(key, Context.MODE_PRIVATE).use { it.write(json.toByteArray()) }
    }
}
