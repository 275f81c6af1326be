// Stands in for Coil's memory-cache internals under moved names: StrongMemoryCache (StrongCache), its cached
// value (CacheValue) and WeakMemoryCache (WeakCache.set).
package app.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache

class CacheValue(val bitmap: Bitmap, val extras: Map<*, *>)

interface StrongCache {
    fun get(key: MemoryCache.Key): CacheValue?
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>)
    fun trim(level: Int)
}

interface WeakCache {
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, size: Int)
}
