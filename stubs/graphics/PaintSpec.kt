// Compose ui's Brush under the name a four-argument restart of the app's compiled Compose code uses.
package graphics

typealias PaintSpec = androidx.compose.ui.graphics.Brush
