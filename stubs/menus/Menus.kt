// Stands in for AppCompat's cascading menu popup internals: the menu, its item, the shown-menu entry and the popup.
package menus

import android.os.Handler
import android.os.Looper

open class MenuModel
open class MenuItemModel
class ShownMenu(@JvmField val menu: MenuModel)
class CascadingPopup {
    @JvmField val hoverHandler = Handler(Looper.getMainLooper())
    @JvmField val showingMenus = ArrayList<Any?>()
}
