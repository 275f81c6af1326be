// Stands in for Compose ui's PopupLayout under its shrunk name (app.util.SwitchLambda kind 1): the popup's view, its
// window manager (K) and layout parameters (L); d sets its layout direction.
package T

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.unit.LayoutDirection

open class B0_2(context: Context) : View(context) {
    val K: WindowManager = context.getSystemService(WindowManager::class.java)
    val L = WindowManager.LayoutParams()

    fun d(direction: LayoutDirection) {
        layoutDirection = if (direction == LayoutDirection.Rtl) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
    }
}
