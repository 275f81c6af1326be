// Compose ui names under the forms the app's compiled Compose code uses: the real Modifier and Alignment.
package ui

typealias Modifier = androidx.compose.ui.Modifier
typealias Alignment = androidx.compose.ui.Alignment
