// Stands in for the shrunk helper class whose S shows an AccessibleText in a TextView, F counts the lines a
// text needs in a TextView and g is androidx.core's bundleOf.
package com.bumptech.glide

import android.widget.TextView
import com.cyriro.android.util.AccessibleText

object d_2 {
    /** bundleOf */
    @JvmStatic
    fun g(vararg pairs: Pair<String, Any?>) = androidx.core.os.bundleOf(*pairs)

    /** Sets [view]'s text and, for screen readers, its content description. */
    @JvmStatic
    fun S(view: TextView, text: AccessibleText) {
        view.text = text.default
        view.contentDescription = text.accessibility
    }

    /** The number of lines [text] takes in [view] at its width and text size. */
    @JvmStatic
    fun F(view: TextView, text: String): Int {
        val width = maxOf(view.width - view.paddingLeft - view.paddingRight, 1)
        return android.text.StaticLayout.Builder.obtain(text, 0, text.length, view.paint, width).build().lineCount
    }
}
