// Stands in for Glide's model loaders under moved names, with only the members the tree reads:
// ModelLoaderFactory (LoaderFactory.build), MultiModelLoaderFactory (LoaderRegistry), ModelLoader (Loader),
// AssetUriLoader (AssetLoader), UnitModelLoader (PassThroughLoader), ModelCache and the asset and URI fetcher
// factories.
package app.loader

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

interface LoaderRegistry

interface Loader<M, D>

interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader<*, *>
}

interface AssetFetcherFactory {
    fun buildFetcher(manager: AssetManager, path: String): DataFetcher<*>
}

interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): DataFetcher<*>
}

class AssetLoader(val assets: AssetManager, val kind: Int, val factory: AssetFetcherFactory) : Loader<Uri, Any>

class PassThroughLoader(val factory: LoaderFactory) : Loader<Any, Any>

/** Keeps up to [size] built models. */
class ModelCache(val maxSize: Long) : LinkedHashMap<Any, Any>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any, Any>?) = size > maxSize
}
