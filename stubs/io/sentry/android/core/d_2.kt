// Stands in for ExoPlayer's VideoFrameReleaseHelper display listener under its shrunk name: d takes the default display.
package io.sentry.android.core

import android.view.Display

open class d_2 {
    var display: Display? = null

    fun d(display: Display?) {
        this.display = display
    }
}
