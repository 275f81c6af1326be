// Stands in for Glide's DataFetcher and the asset and content-URI fetchers
// (shrunk names k, a_2, n_2) that the tree's Glide bodies build.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

/**
 * Unlike Glide's DataFetcher, it declares no methods, so nothing here loads data.
 */
interface DataFetcher<T>

/** AssetPathFetcher: [kind] 0 a file descriptor, 1 a stream. */
class k(val assets: AssetManager, val path: String, val kind: Int) : DataFetcher<Any?>

/** LocalUriFetcher of a content URI: [kind] 1 a stream. */
class a_2(val resolver: ContentResolver, val uri: Uri, val kind: Int) : DataFetcher<Any?>

/** LocalUriFetcher of a content URI, built kind first. */
class n_2(val kind: Int, val uri: Uri, val resolver: ContentResolver) : DataFetcher<Any?>
