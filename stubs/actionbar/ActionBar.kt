// Stands in for AppCompat's action-bar internals under moved names: the host whose action menu closes
// (ActionMenuHost: its window) and ToolbarActionBar's menu presenter (its decor toolbar and window callback).
package actionbar

import android.view.Window
import androidx.appcompat.widget.Toolbar
import menu.MenuModel

interface ActionMenuHost {
    val window: Window
    fun closeMenu(menu: MenuModel)
}

class DecorToolbar(val toolbar: Toolbar)

interface ToolbarMenuPresenter {
    val decorToolbar: DecorToolbar
    val windowCallback: Window.Callback
}
