// Stands in for androidx.core's ContentInfoCompat builder (API 31 over the platform's ContentInfo.Builder) and
// WindowInsetsControllerCompat's API 30 implementation.
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController

interface ContentInfoBuilder {
    fun build(): ContentInfoWrapper
    fun setContentUri(uri: Uri)
    fun setFlags(flags: Int)
    fun setExtras(bundle: Bundle?)
}

class ContentInfoWrapper(val content: Any)

object ContentInfoApi31 {
    @JvmStatic
    fun createBuilder(data: ClipData, source: Int) = ContentInfo.Builder(data, source)

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri) { builder.setLinkUri(uri) }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) { builder.setFlags(flags) }

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, bundle: Bundle?) { builder.setExtras(bundle) }
}

class InsetsControllerApi30(val kind: Int, var view: View?) {
    /**
     * Starts null here; the real API 30 implementation takes the window's controller when built.
     */
    var controller: WindowInsetsController? = null
}
