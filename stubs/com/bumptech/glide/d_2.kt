// Stands in for the shrunk helper class whose S shows an AccessibleText in a TextView, F counts the lines a
// text needs in a TextView, g is androidx.core's bundleOf and y finds a navigation graph's start destination.
package com.bumptech.glide

import android.widget.TextView
import com.cyriro.android.util.AccessibleText

object d_2 {
    /** findStartDestination (of app.util.SwitchLambda's shrunk navigation copy) */
    @JvmStatic
    fun y(graph: g3.A_2): g3.y_2 {
        var destination: g3.y_2 = graph
        while (destination is g3.A_2) destination = destination.startDestination ?: return destination
        return destination
    }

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
