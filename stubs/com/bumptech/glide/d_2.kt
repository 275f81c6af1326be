// Stands in for the shrunk helper class whose S shows an AccessibleText in a TextView, F counts the lines a
// text needs in a TextView, g makes a Bundle of pairs (bundleOf), W sets a text appearance, u compares two Compose
// key event types and y finds a navigation graph's start destination.
package com.bumptech.glide

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import com.cyriro.android.util.AccessibleText

object d_2 {
    /** findStartDestination (of app.util.SwitchLambda's shrunk navigation copy) */
    @JvmStatic
    fun y(graph: g3.A_2): g3.y_2 {
        var destination: g3.y_2 = graph
        while (destination is g3.A_2) destination = destination.startDestination ?: return destination
        return destination
    }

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

    /** bundleOf */
    @JvmStatic
    fun g(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** Gives [view] the text appearance [style]. */
    @JvmStatic
    fun W(view: TextView, style: Int) = TextViewCompat.setTextAppearance(view, style)

    /** KeyEventType equality. */
    @JvmStatic
    fun u(a: Int, b: Int): Boolean = a == b
}
