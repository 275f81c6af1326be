// Stands in for androidx.core's DrawableCompat.setTint.
package drawables

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTint {
    @JvmStatic
    fun setTint(drawable: Drawable?, color: Int) {
        // A null drawable is skipped here, where DrawableCompat.setTint would throw.
        if (drawable != null) DrawableCompat.setTint(drawable, color)
    }
}
