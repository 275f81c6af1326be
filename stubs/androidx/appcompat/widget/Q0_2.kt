// Stands in for AppCompat's MenuItemHoverListener under its shrunk name (hover enter g, hover exit o).
package androidx.appcompat.widget

import menus.MenuItemModel
import menus.MenuModel

interface Q0_2 {
    fun g(token: MenuModel, callback: MenuItemModel)
    fun o(token: MenuModel, callback: MenuItemModel)
}
