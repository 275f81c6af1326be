// Stands in for a shrunk Compose foundation scroll holder (app.datastore.ActionDispatcher kind 19): [a] receives the
// item it is handed on failure.
package E

class n_2(val a: Sink) {
    fun interface Sink {
        fun m(item: z.m_2)
    }
}
