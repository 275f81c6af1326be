// Stands in for shrunk names (app.util.SwitchLambda kinds 10, 20): a constraintlayout-compose layer block that
// applies a widget frame's transform (a_2, kind 11) and an SDK configuration copied from its settings (k).
package T9

class a_2(@Suppress("UNUSED_PARAMETER") kind: Int, val frame: h1.d_2) : (Any?) -> Unit {
    val applied = ArrayList<Any?>()

    override fun invoke(layer: Any?) {
        applied.add(layer)
    }
}

class k {
    var e: Any? = null
    var h: Any? = null
    var i: Any? = null
    var j: Any? = null
    var l = true
    var m: Any? = null
    var n: Any? = null
    var p: ((Any?) -> Unit)? = null
}
