/*
 * Stacks a title TextView over a body TextView in a vertical layout built in init. The two setters
 * only replace each view's text.
 */
package com.cyriro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A card with a title over a body text. */
class InfoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val titleView = TextView(context)
    val bodyView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(bodyView)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setBody(body: CharSequence) {
        bodyView.text = body
    }
}
