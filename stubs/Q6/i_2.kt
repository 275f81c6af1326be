// Stands in for Material's BaseTransientBottomBar under its shrunk name: the bottom (n), left (o) and right (p)
// window insets it keeps, and f = updateMargins.
package Q6

abstract class i_2 {
    var n = 0
    var o = 0
    var p = 0

    abstract fun f()
}
