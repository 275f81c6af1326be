// Stands in for AppCompat's menu internals under moved names: MenuBuilder (MenuModel, a real Menu), its
// Callback (onPanelSelected = onMenuItemSelected, onPanelToggled = onMenuModeChange) and MenuPresenter.Callback
// (onPanelChanged = onCloseMenu, onPanelOpened = onOpenSubMenu); and for Compose's popup position provider and
// material3's internal menu state, under the names the app's merged restart lambdas use.
package menu

import android.view.Menu
import android.view.MenuItem

interface MenuModel : Menu

interface MenuModelCallback {
    fun onPanelSelected(w: MenuModel, item: MenuItem): Boolean
    fun onPanelToggled(w: MenuModel)
}

interface MenuPresenterCallback {
    fun onPanelChanged(w: MenuModel, panel: Boolean)
    fun onPanelOpened(w: MenuModel): Boolean
}

interface MenuState
