// Compose's TextAlign under the name the app's compiled Compose code uses.
package textstyle

typealias TextAlign = androidx.compose.ui.text.style.TextAlign
