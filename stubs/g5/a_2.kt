// Stands in for Glide's AssetUriLoader.AssetFetcherFactory (shrunk name g5.a_2): b = buildFetcher.
package g5

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

interface a_2 {
    fun b(assets: AssetManager, path: String): DataFetcher<*>
}
