/*
 * Checks RetrofitConverterFactory: kind 0 builds Gson converters and kind 1 builds Moshi ones,
 * both writing UTF-8 JSON request bodies. Shout is a Moshi qualifier whose adapter upper-cases on
 * write and appends an exclamation mark on read. NotAQualifier lacks the qualifier
 * meta-annotation, so the tests show which annotations reach Moshi.
 */
package app.network.converter

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

@JsonQualifier
annotation class Shout

annotation class NotAQualifier

object ShoutAdapter {
    @ToJson
    fun toJson(@Shout text: String): String = text.uppercase()

    @FromJson
    @Shout
    fun fromJson(text: String): String = "$text!"
}

class RetrofitConverterFactoryTest {
    /**
     * Writes the body into a buffer and reads it back, so the bytes actually sent can be compared.
     */
    private fun RequestBody.text() = Buffer().also(::writeTo).readUtf8()
    private fun body(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun kindZeroConvertsWithGson() {
        val factory = RetrofitConverterFactory(0, Gson())
        val request = factory.requestBodyConverter(Map::class.java, arrayOf(), arrayOf(), null)!!
        assertTrue(request is JsonRequestBodyConverter)
        val body = request.convert(mapOf("é" to 1)) as RequestBody
        // The non-ASCII key is written as raw UTF-8 rather than escaped.
        assertEquals("""{"é":1}""", body.text())
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        assertEquals("ok", factory.responseBodyConverter(String::class.java, arrayOf(), null)!!.convert(body("\"ok\"")))
    }

    @Test
    fun otherKindsConvertWithMoshiAndOnlyItsQualifiers() {
        val factory = RetrofitConverterFactory(1, Moshi.Builder().add(ShoutAdapter).build())
        val annotations = arrayOf<Annotation>(NotAQualifier(), Shout())
        val request = factory.requestBodyConverter(String::class.java, annotations, arrayOf(), null)!!
        val body = request.convert("hi") as RequestBody
        // Shout applies on the way out, so hi is written as "HI" even with NotAQualifier in the
        // same array.
        assertEquals("\"HI\"", body.text())
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        // The response starts with a byte order mark, which is skipped before parsing, and the
        // Shout adapter then appends an exclamation mark.
        assertEquals("hi!", factory.responseBodyConverter(String::class.java, annotations, null)!!.convert(body("\uFEFF\"hi\"")))
        // With no qualifier, the plain String adapter reads the value unchanged.
        assertEquals("hi", factory.responseBodyConverter(String::class.java, arrayOf(NotAQualifier()), null)!!.convert(body("\"hi\"")))
    }
}
