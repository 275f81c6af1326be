// Stands in for Coil's bitmap helper under a moved name: byteCount = the bitmap's allocation size.
package app.graphics

import android.graphics.Bitmap

object BitmapUtils {
    @JvmStatic
    fun byteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
