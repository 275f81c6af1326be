// Stands in for constraintlayout's ConstraintWidget under its shrunk name (app.util.SwitchLambda kind 10): its
// companion object (j0, the measurable), its frame (k_2), its children (x0) and its left/top (t, u).
package i1

open class e_2 {
    var j0: Any? = null
    val k_2 = h1.d_2()
    val x0 = ArrayList<e_2>()
    var left = 0
    var top = 0

    fun t() = left

    fun u() = top
}
