// RxJava 3's Function, Predicate and BiFunction under the shrunk names that the reset dialog and the preferences
// screen implement.
package functions

interface Mapper : io.reactivex.rxjava3.functions.Function<Any, Any>

interface ResetHandler : io.reactivex.rxjava3.functions.Function<Any, Any>

interface Condition : io.reactivex.rxjava3.functions.Predicate<Any>

/** combine is the reducer; RxJava calls it through apply. */
interface Combiner : io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any> {
    fun combine(o: Any, o1: Any): Any

    override fun apply(o: Any, o1: Any): Any = combine(o, o1)
}
