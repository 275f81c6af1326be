// Stands in for the Kotlin stdlib's collectionSizeOrDefault (internal there) under the shrinker's name.
package collectionutils

object CollectionSizes {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
