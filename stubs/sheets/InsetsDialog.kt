// Stands in for Material's BottomSheetDialog and its EdgeToEdgeCallback (dispatch5 MultiHandler.onApplyWindowInsets):
// the sheet, its behaviour and the callback that follows the window's insets.
package sheets

import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
class InsetsDialog(@JvmField val behavior: BottomSheetBehavior<FrameLayout>, @JvmField val bottomSheet: FrameLayout,
                   @JvmField val window: Window?) {
    @JvmField var insetsListener: InsetsListener? = null
}

class InsetsListener(val bottomSheet: View, val insets: WindowInsetsCompat?) : BottomSheetBehavior.BottomSheetCallback() {
    var window: Window? = null

    fun attach(window: Window?) {
        this.window = window
    }

    /**
     * Both callbacks are empty here, unlike Material's, which re-pads the sheet for the status
     * bar.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
