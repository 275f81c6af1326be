// Shrunk name n.r_2 for AppCompat's MenuItemWrapperICS.
package n

typealias r_2 = androidx.appcompat.view.menu.MenuItemWrapperICS
