/*
 * Wraps an inflated TextInputLayout: the android:hint attribute is copied into its floating label,
 * and changes to the inner edit text are exposed as an Observable. The error and enabled states
 * are passed on to the layout.
 */
package com.cyriro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cyriro.android.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges

/** A labelled text field: `android:hint` is its label; the error outline shows on `setShowError(true)`. */
class PPTextField(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class Binding(val layout: TextInputLayout, val textField: TextInputEditText)

    val binding: Binding

    init {
        // The layout is inflated with attachToRoot false and then added, so the cast gets the
        // TextInputLayout itself rather than this frame.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_text_field, this, false) as TextInputLayout
        addView(layout)
        binding = Binding(layout, layout.findViewById(R.id.textField))
        // Only android:hint is requested, so index 0 of the typed array is that attribute.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        layout.hint = a.getText(0)
        a.recycle()
    }

    fun textChanges() = binding.textField.textChanges()

    /**
     * The blank but non-null message is what puts the layout into its error state; null clears it.
     */
    fun setShowError(show: Boolean) {
        // The outline turns to the error colour; the message itself is shown by the screen.
        binding.layout.error = if (show) " " else null
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The frame's own setEnabled does not reach its children, so without this line the inner
        // layout and field would stay as they were.
        binding.layout.isEnabled = enabled
    }
}
