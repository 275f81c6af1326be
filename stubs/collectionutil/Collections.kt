// Stands in for the stdlib's collection helpers under shrunk names.
package collectionutil

object ArrayLists {
    @JvmStatic
    fun toList(array: Array<*>): List<Any?> = array.toList()
}

object CollectionSizes {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}
