// Compose's popup position provider, and a stand-in for material3's internal menu state, under the names the
// app's merged restart lambdas use.
package menu

typealias MenuPositionProvider = androidx.compose.ui.window.PopupPositionProvider

interface MenuState
