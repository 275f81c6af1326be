// Stands in for Compose runtime's MutableVector under its shrunk name: G is its content, I its size, o removeAt.
package X

@Suppress("UNCHECKED_CAST")
class g_2<T>(content: Array<out T?>) {
    @JvmField var G = content as Array<Any?>
    @JvmField var I = 0

    fun o(index: Int): Any? {
        val item = G[index]
        System.arraycopy(G, index + 1, G, index, I - index - 1)
        G[--I] = null
        return item
    }
}
