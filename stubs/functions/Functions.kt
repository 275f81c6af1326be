// RxJava 3's functional interfaces under the shrunk code's names, and the shrunk two-argument reducer.
package functions

typealias MapFunction = io.reactivex.rxjava3.functions.Function<Any?, Any?>
typealias PairTest = io.reactivex.rxjava3.functions.BiPredicate<Any?, Any?>
typealias ValueConsumer = io.reactivex.rxjava3.functions.Consumer<Any?>

interface PairFunction {
    fun combine(item: Any?, existing: Any?): Any?
}
