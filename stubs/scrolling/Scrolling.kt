// Compose foundation's ScrollState under the names the app's compiled Compose code uses.
package scrolling

typealias ScrollPosition = androidx.compose.foundation.ScrollState
typealias ScrollSource = androidx.compose.foundation.ScrollState
