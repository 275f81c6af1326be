/*
 * Turns a Material button's icon slot into a loading spinner, and exposes the button's clicks as
 * an RxBinding Observable.
 */
package com.cyriro.android.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.jakewharton.rxbinding4.view.clicks as viewClicks

/** A button that shows a spinner in place of its icon while [isLoading]. */
class PPLoadingButton(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs, com.google.android.material.R.attr.materialButtonStyle) {
    var isLoading = false
        private set

    fun setLoading(loading: Boolean) {
        isLoading = loading
        // A new indeterminate circular drawable is built on every call with true. False sets the
        // icon to null, so any icon set on the button elsewhere is lost too.
        icon = if (loading) IndeterminateDrawable.createCircularDrawable(context, CircularProgressIndicatorSpec(context, null)) else null
    }

    fun clicks() = viewClicks()
}
