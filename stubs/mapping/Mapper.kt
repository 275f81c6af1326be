// Stands in for RxJava's Function under the name dispatch5 MultiHandler implements.
package mapping

interface Mapper : io.reactivex.rxjava3.functions.Function<Any?, Any?> {
    override fun apply(A: Any?): Any?
}
