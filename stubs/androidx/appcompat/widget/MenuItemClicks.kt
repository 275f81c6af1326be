// Stands in for AppCompat's menu-item click listeners under their shrunk names: q0_2 = ActionMenuView's, k1_2 =
// Toolbar's, the real interfaces.
package androidx.appcompat.widget

interface q0_2 : ActionMenuView.OnMenuItemClickListener

interface k1_2 : Toolbar.OnMenuItemClickListener
