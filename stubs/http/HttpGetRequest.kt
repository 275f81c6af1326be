// Stands in for Crashlytics' HttpGetRequest: a GET of the URL with the params as query, answering code and body.
package http

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class HttpGetRequest(val url: String, val params: Map<String, String>) {
    class Response(val code: Int, val body: String)

    @JvmField val headers = HashMap<Any?, Any?>()

    fun execute(): Response {
        val query = params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        /**
         * Unlike the Crashlytics class, which sets ten-second connect and read timeouts, this stub
         * sets none.
         */
        val connection = URL(if (query.isEmpty()) url else "$url?$query").openConnection() as HttpURLConnection
        headers.forEach { (k, v) -> connection.setRequestProperty(k.toString(), v.toString()) }
        try {
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            return Response(code, stream?.bufferedReader()?.use { it.readText() } ?: "")
        } finally {
            connection.disconnect()
        }
    }
}
