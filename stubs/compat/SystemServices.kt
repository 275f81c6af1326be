// Stands in for androidx.core's ContextCompat.getSystemService under a moved name.
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object SystemServices {
    @JvmStatic
    fun <T : Any> get(context: Context, type: Class<T>): T? = ContextCompat.getSystemService(context, type)
}
