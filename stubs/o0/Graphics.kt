// Stands in for Compose ui-graphics names under their shrunk forms: the real Path and Brush, Outline.Generic, and the
// graphics-layer modifier nodes whose layer blocks are placed (app.util.SwitchLambda kinds 21, 22).
package o0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path

/** Outline.Generic: [a] its path. */
class G_2(val a: Path)

class m_2(val T: (Any?) -> Unit)

class V_2(val k0: (Any?) -> Unit)
