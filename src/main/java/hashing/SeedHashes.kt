/*
 * Derives random seeds from keys.
 */
package hashing

/** Seeds of random orders that stay the same for the same key. */
object SeedHashes {
    /**
     * Sign-extends the Int hash, so "a" gives 97. Different keys can share a seed.
     */
    fun toSeed(key: Any): Long = key.hashCode().toLong()
}
