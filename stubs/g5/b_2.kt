// Stands in for Glide's AssetUriLoader (shrunk name g5.b_2): loads asset URIs through its fetcher factory.
package g5

import android.content.res.AssetManager

class b_2<M, D>(val assets: AssetManager, val kind: Int, val factory: a_2) : s_2<M, D>
