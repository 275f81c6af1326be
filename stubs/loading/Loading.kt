// Stands in for Glide's model-loader factories under moved names: the factory (createLoader), its request, the
// loader, the URI stream-fetcher factory, UriLoader, ResourceLoader and the media provider it reads from.
package loading

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

class LoadRequest

interface Loader

interface LoaderFactory {
    fun createLoader(request: LoadRequest): Loader
}

interface FetcherFactory {
    fun createStreamFetcher(ev: Uri): DataFetcher<*>
}

class MediaProvider(val kind: Int)

class UriLoader(val factory: FetcherFactory) : Loader

class ResourceLoader(val kind: Int, val provider: MediaProvider) : Loader
