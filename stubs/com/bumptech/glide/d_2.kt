// Stands in for the shrunk helper class whose S shows an AccessibleText in a TextView and whose g is bundleOf.
package com.bumptech.glide

import android.widget.TextView
import com.cyriro.android.util.AccessibleText

object d_2 {
    /** Sets [view]'s text and, for screen readers, its content description. */
    @JvmStatic
    fun S(view: TextView, text: AccessibleText) {
        view.text = text.default
        view.contentDescription = text.accessibility
    }

    /** bundleOf */
    @JvmStatic
    fun g(vararg pairs: Pair<String, Any?>): android.os.Bundle = androidx.core.os.bundleOf(*pairs)
}
