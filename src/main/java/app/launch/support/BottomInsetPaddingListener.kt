package app.launch.support

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/** Bottom-pads the view for the system-bar inset and passes the insets on. */
class BottomInsetPaddingListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // System-bar insets, ignoring visibility.
        val systemBarInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, null)
            .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
        // Only the bottom padding changes; left, top and right keep their current values.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBarInsets.bottom)
        // The insets are passed on unchanged.
        return insets
    }
}
