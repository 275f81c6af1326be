// Stands in for kotlinx.serialization's default Json (not in this build) and its serializers module.
package json

class JsonFormat(val module: Any?) {
    companion object {
        @JvmField val defaultInstance = JsonFormat(null)
    }
}
