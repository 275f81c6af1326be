// Compose names under the forms the app's compiled Compose code uses: the real Modifier and Modifier.Element.
package app.ui

typealias Modifier = androidx.compose.ui.Modifier
