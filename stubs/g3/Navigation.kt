// Stands in for navigation-runtime internals under their shrunk names (app.util.SwitchLambda kinds 12, 13, 15): a
// destination (y_2: parent H, id N, h adds its default arguments), a graph (A_2), the controller (D_2: graph i, current
// destination g, lifecycle owner C), NavOptions (G_2) and their builders (H_2, d_2), a navigator (S_2) with its state,
// and a back-stack entry (m_2).
package g3

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

open class y_2 {
    var H: A_2? = null
    var N = 0
    val defaults = Bundle()

    /**
     * Always returns a Bundle, empty when args is null and there are no defaults, where
     * navigation's addInDefaultArgs returns null.
     */
    fun h(args: Bundle?): Bundle = Bundle(defaults).apply { args?.let(::putAll) }
}

open class A_2 : y_2() {
    var startDestination: y_2? = null
}

class D_2(private val graph: A_2) {
    var current: y_2? = null
    var owner: LifecycleOwner? = null
    var a: Context? = null
    var p: Any? = null

    fun i() = graph

    fun g() = current

    fun j(): Lifecycle.State = owner?.lifecycle?.currentState ?: Lifecycle.State.INITIALIZED

    fun C(owner: LifecycleOwner) {
        this.owner = owner
    }
}

class G_2

class d_2 {
    var a = -1
    var b = -1
    var c = -1
    var d = -1
}

class H_2 {
    val a = Builder()
    var d = -1
    var f = false
    var g = false

    class Builder {
        var e = -1
        var f = -1
        var g = -1
        var h = -1
    }
}

abstract class S_2 {
    /** navigate: the destination navigated to, or null */
    abstract fun c(destination: y_2, args: Bundle?, options: G_2?): y_2?

    abstract fun b(): State

    class State(val h: D_2)
}

class m_2(val H: Any?, private val args: Bundle?) {
    fun a() = args
}
