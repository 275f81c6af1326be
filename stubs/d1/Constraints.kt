// Stands in for constraintlayout-compose under shrunk names (app.util.SwitchLambda kinds 10, 17): the Measurer (u_2:
// its root widget, placeables and frame cache), a constrain scope (g_2) with its anchors and a dimension (t_2).
package d1

class u_2 {
    val a = i1.e_2()
    val b = LinkedHashMap<B0.M_2, B0.X_2>()
    val d = LinkedHashMap<B0.M_2, h1.d_2>()
}

class t_2(val value: Any?)

class g_2 {
    var width: t_2? = null
    val c = Parent()
    val d = Anchor()
    val e = Anchor()
    val f = Anchor()

    fun b(dimension: t_2) {
        width = dimension
    }

    class Parent {
        val b = Anchor()
        val c = Anchor()
        val d = Anchor()
    }

    class Anchor {
        var target: Anchor? = null
    }
}
