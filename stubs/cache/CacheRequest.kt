// Stands in for a shrunk cache library's request (app.launch.support.ActionDispatcher): its store, key and active flag.
package cache

class CacheRequest(val store: Any, val key: Any) {
    var activeFlag = false

    fun setActive(active: Boolean) {
        activeFlag = active
    }
}
