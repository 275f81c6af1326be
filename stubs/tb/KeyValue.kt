// Stands in for a shrunk library key-value entry, matched on its key; KeyValue(key, value) is the stdlib's Pair
// (`key to value`) under the shrinker's name.
package tb

interface KeyValue {
    val key: String
}

fun KeyValue(key: String, value: Any?): Pair<String, Any?> = key to value
