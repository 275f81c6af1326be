// AppBarLayout's private last insets (M) and status-bar foreground (d0) and its package-private topInset, under the
// names dispatch4 MultiDispatcher's AppBarLayout body reads.
package app.dispatch4

import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import java.util.WeakHashMap

/**
 * Only M fills this map; AppBarLayout's own inset listener never writes to it.
 */
private val lastInsets = WeakHashMap<AppBarLayout, WindowInsetsCompat?>()

var AppBarLayout.M: WindowInsetsCompat?
    get() = lastInsets[this]
    set(value) { lastInsets[this] = value }

val AppBarLayout.d0 get() = statusBarForeground

val AppBarLayout.topInset: Int get() = M?.systemWindowInsetTop ?: 0
