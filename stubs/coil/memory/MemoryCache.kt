// Stands in for Coil's MemoryCache, with only its Key.
package coil.memory

interface MemoryCache {
    /**
     * Coil's Key also carries an extras map; this one holds only the string.
     */
    data class Key(val key: String)
}
