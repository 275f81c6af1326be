// Stands in for a shrunk constraintlayout-compose helper (app.util.SwitchLambda kind 17): w links a vertical anchor to
// another.
package a

object a_2 {
    @JvmStatic
    fun w(anchor: d1.g_2.Anchor, target: d1.g_2.Anchor) {
        anchor.target = target
    }
}
