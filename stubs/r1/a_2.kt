// Stands in for androidx.core's ContextCompat under its shrunk name: c = getNoBackupFilesDir.
package r1

import android.content.Context
import androidx.core.content.ContextCompat

object a_2 {
    @JvmStatic
    fun c(context: Context) = ContextCompat.getNoBackupFilesDir(context)
}
