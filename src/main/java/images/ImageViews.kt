package images

import android.widget.ImageView

object ImageViews {
    @JvmStatic
    fun setImage(view: ImageView, resId: Int) = view.setImageResource(resId)
}
