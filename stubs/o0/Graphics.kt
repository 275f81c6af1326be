// Stands in for Compose ui-graphics names under their shrunk forms: the real Path and Brush, and Outline.Generic.
package o0

typealias K_2 = androidx.compose.ui.graphics.Path

typealias o_2 = androidx.compose.ui.graphics.Brush

/** Outline.Generic: [a] its path. */
class G_2(val a: K_2)
