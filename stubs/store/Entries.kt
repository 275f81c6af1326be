// Stands in for a shrunk cache library's store, key and found entry (app.launch.support.ActionDispatcher).
package store

class EntryStore {
    val entries = HashMap<Any?, Any>()

    fun find(key: Any?) = entries[key]
}

class CacheKey(val value: Any?)

class EntryResult(val kind: Int, val entry: Any)
