// Stands in for Glide's request chain under shrunk names: b_2.d = Glide.with(view), its RequestManager (G the
// Glide instance, H the context) and the request builder j (y = load, j = the transform options, w = into).
// Images are not fetched here: into only keeps the model on the target.
package com.bumptech.glide

import android.content.Context
import android.view.View
import android.widget.ImageView

class RequestManager(@JvmField val G: Any, @JvmField val H: Context)

object b_2 {
    @JvmStatic
    fun d(view: View) = RequestManager(view.context.applicationContext, view.context)
}

class j<T>(val glide: Any, val manager: RequestManager, val type: Class<T>, val context: Context) {
    var model: Any? = null

    fun y(model: Any?): j<T> = apply { this.model = model }

    /**
     * Returns this untouched, so no transform is applied, unlike Glide's transform options.
     */
    fun j(strategy: Any, transform: Any, required: Boolean): Any = this

    fun w(view: ImageView) {
        view.tag = model
    }
}
