// Stands in for Firebase encoders' JSON data encoder: its configuration and the writing context.
package jsonencoding

import java.io.Writer
import org.json.JSONObject

class EncoderConfig(
    val objectEncoders: Map<Class<*>, Any>, val valueEncoders: Map<Class<*>, Any>, val fallbackEncoder: Any?, val ignoreNulls: Boolean,
)

class JsonEncoderContext(
    val writer: Writer, val objectEncoders: Map<Class<*>, Any>, val valueEncoders: Map<Class<*>, Any>, val fallbackEncoder: Any?,
    val ignoreNulls: Boolean,
) {
    /**
     * Unlike Firebase's encoder context, the registered encoders, the fallback and ignoreNulls are
     * never consulted; every value goes through JSONObject.wrap.
     */
    fun add(o: Any?) {
        writer.write(JSONObject.wrap(o)?.toString() ?: "null")
    }

    fun close() = writer.flush()
}
