// Compose ui's LayoutDirection under its shrunk name.
package X0

typealias l_2 = androidx.compose.ui.unit.LayoutDirection
