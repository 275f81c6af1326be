/*
 * Switches which child of the frame is visible by matching child ids in showView.
 */
package com.cyriro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A frame that shows one of its children at a time: the content, or a state such as the empty view. */
class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun showView(id: Int) {
        // Every child whose id equals the given id is made visible and all others gone. An id that
        // matches no child hides them all.
        for (i in 0 until childCount) getChildAt(i).let { it.visibility = if (it.id == id) View.VISIBLE else View.GONE }
    }
}
