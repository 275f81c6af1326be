// Compose runtime names under the forms the app's compiled Compose code uses.
package app.runtime

typealias RememberObserver = androidx.compose.runtime.RememberObserver
