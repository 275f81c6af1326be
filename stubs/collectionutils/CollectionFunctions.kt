// Stands in for the Kotlin stdlib's collection helpers under the shrinker's names: firstOrNull and
// collectionSizeOrDefault.
package collectionutils

object CollectionFunctions {
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}

object CollectionSizes {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
