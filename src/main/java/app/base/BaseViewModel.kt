package app.base

/**
 * Holds a screen's state [S]: [map] gives what the view shows of it ([VS]), [reduce] what the screen does next.
 */
abstract class BaseViewModel<S : Any, VS : Any> {
    private val relay = rb.g_2.y<S>()

    /** The latest state, then every new one. */
    val state: Xa.e_2<S> = relay

    fun setState(state: S) = relay.l(state)

    abstract fun map(state: S): VS

    abstract fun reduce(state: S): Any
}
