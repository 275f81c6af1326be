// Stands in for the shrunk RxBinding 4 RxView, of which only B (merged in by the shrinker) is left: it links a
// constraintlayout-compose horizontal anchor to another.
package X4

object a_2 {
    @JvmStatic
    fun B(anchor: d1.g_2.Anchor, target: d1.g_2.Anchor) {
        anchor.target = target
    }
}
