// Stands in for Compose ui's LayoutNode under its shrunk name (app.util.SwitchLambda kind 8): X sets its modifier.
package androidx.compose.ui.node

class a_2 {
    var modifier: i0.m_2? = null

    fun X(modifier: i0.m_2) {
        this.modifier = modifier
    }
}
