// Compose's Modifier.Element under the name the app's copy of constraintlayout-compose uses.
package app.ui.choice

typealias TakeQuizLoadingState = androidx.compose.ui.Modifier.Element
