// Stands in for a shrunk library key-value entry, matched on its key.
package tb

interface KeyValue {
    val key: String
}
