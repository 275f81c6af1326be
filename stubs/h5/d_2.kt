// Stands in for Glide's QMediaStoreUriLoader (shrunk name h5.d_2): a Uri loader over a file and a uri loader.
package h5

import android.content.Context
import android.net.Uri
import g5.s_2
import java.io.File

class d_2<D>(val context: Context, val fileLoader: s_2<File, D>, val uriLoader: s_2<Uri, D>, val dataClass: Class<D>) : s_2<Uri, D>
