// Stands in for constraintlayout's WidgetFrame under its shrunk name (app.util.SwitchLambda kind 10): its widget (a),
// position (b, c), transform values (f..n, NaN when unset); a(frame) copies another widget's frame.
package h1

class d_2() {
    var a: i1.e_2? = null
    var b = 0
    var c = 0
    var f = Float.NaN
    var g = Float.NaN
    var h = Float.NaN
    var i = Float.NaN
    var j = Float.NaN
    var k = Float.NaN
    var l = Float.NaN
    var m = Float.NaN
    var n = Float.NaN

    constructor(other: d_2) : this() {
        a(other); a = other.a
    }

    fun a(other: d_2) {
        b = other.b; c = other.c; f = other.f; g = other.g; h = other.h; i = other.i; j = other.j; k = other.k
        l = other.l; m = other.m; n = other.n
    }
}
