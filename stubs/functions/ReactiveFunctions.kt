// RxJava 3's BiFunction under the shrunk name that the reset dialog implements.
package functions

/** combine is the reducer; RxJava calls it through apply. */
interface Combiner : io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any> {
    fun combine(o: Any, o1: Any): Any

    override fun apply(o: Any, o1: Any): Any = combine(o, o1)
}
