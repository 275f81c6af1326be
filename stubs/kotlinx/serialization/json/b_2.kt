// Stands in for kotlinx.serialization's JsonElement under its shrunk name: its content as text.
package kotlinx.serialization.json

open class b_2(val content: String)
