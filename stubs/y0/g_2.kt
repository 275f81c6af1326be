// Stands in for Compose ui's pointer-input hit-path Node under its shrunk name: J its tracked pointer ids, I its modifier
// node (S: attached), a builds its cache for an event, f cancels it and e drops its detached children.
package y0

abstract class g_2 {
    class ModifierNode {
        @JvmField var S = false
    }

    @JvmField val J = u.j()
    @JvmField val I = ModifierNode()

    abstract fun a(pointers: u.j, coordinates: B0.r_2, event: p5.o_2, isInBounds: Boolean): Boolean
    abstract fun f()
    abstract fun e()
}
