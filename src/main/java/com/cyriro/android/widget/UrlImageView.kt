/*
 * Only records an image address; setting it does not change the drawable on show.
 */
package com.cyriro.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view given an image's address; images are not fetched here (no image loader in the build), it keeps the address. */
class UrlImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * Null until setImageUrl is first called, and it can be set only through that method.
     */
    var imageUrl: String? = null
        private set

    fun setImageUrl(url: String) {
        imageUrl = url
    }
}
