// Stands in for Glide's AssetUriLoader.AssetFetcherFactory (shrunk name g5.a_2): b = buildFetcher.
package g5

import android.content.res.AssetManager

interface a_2 {
    fun b(assets: AssetManager, path: String): com.bumptech.glide.load.data.e_2<*>
}
