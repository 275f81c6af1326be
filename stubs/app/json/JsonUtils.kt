// Stands in for kotlinx.serialization's jsonPrimitive accessor as the shrunk code calls it (f is the content).
package app.json

import kotlinx.serialization.json.b_2

object JsonUtils {
    class Primitive(private val element: b_2) {
        fun f(): String = element.content
    }

    @JvmStatic
    fun asPrimitive(element: b_2) = Primitive(element)
}
