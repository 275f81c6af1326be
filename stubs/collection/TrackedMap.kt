// Stands in for androidx.collection's long-keyed map that Compose's pointer input keeps its changes in.
package collection

class TrackedMap(capacity: Int?) : HashMap<Any?, Any?>(capacity ?: 16)
