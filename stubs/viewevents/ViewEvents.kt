// Stands in for RxBinding 4's view and toolbar click sources under shrunk names.
package viewevents

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.view.clicks

object ViewEvents {
    @JvmStatic fun clicks(view: View) = view.clicks()
}

object ToolbarEvents {
    @JvmStatic fun navigationClicks(toolbar: Toolbar) = toolbar.navigationClicks()
}
