// Compose's RectangleShape under the name the question row uses.
package graphics

object Shapes {
    @JvmField val RECTANGLE = androidx.compose.ui.graphics.RectangleShape
}
