// Stands in for RxJava's functional interfaces as the shrunk MultiActionHandler implements them (handle is Consumer's
// accept, BiCallback BiConsumer, Condition Predicate, Mapper Function).
package reactive

interface ValueHandler {
    fun handle(o: Any?)
}

typealias BiCallback = io.reactivex.rxjava3.functions.BiConsumer<Any?, Any?>
typealias Condition = io.reactivex.rxjava3.functions.Predicate<Any?>
typealias Mapper = io.reactivex.rxjava3.functions.Function<Any?, Any?>
