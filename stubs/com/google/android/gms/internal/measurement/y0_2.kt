// Stands in for a shrunk outline class (R8 put it under a Play services package): t logs a warning as tag,
// prefix + value; y only reads its argument (a cast the shrinker kept); g inflates a layout into a parent, j puts a number
// after a prefix and m a flag and a suffix after a builder's text.
package com.google.android.gms.internal.measurement

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object y0_2 {
    @JvmStatic
    fun t(value: Int, prefix: String, tag: String) {
        Log.w(tag, prefix + value)
    }

    @JvmStatic
    fun y(value: Any?) {
    }

    @JvmStatic
    fun g(parent: ViewGroup, layout: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attach)

    @JvmStatic
    fun j(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun m(builder: StringBuilder, value: Boolean, suffix: String): String = builder.append(value).append(suffix).toString()
}
