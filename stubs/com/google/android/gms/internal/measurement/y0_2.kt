// Stands in for a shrunk outline class (R8 put it under a Play services package): t logs a warning as tag,
// prefix + value; y only reads its argument (a cast the shrinker kept).
package com.google.android.gms.internal.measurement

import android.util.Log

object y0_2 {
    @JvmStatic
    fun t(value: Int, prefix: String, tag: String) {
        Log.w(tag, prefix + value)
    }

    @JvmStatic
    fun y(value: Any?) {
    }
}
