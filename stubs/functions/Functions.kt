// RxJava 3's functional interfaces under the shrunk code's names, and the shrunk two-argument reducer.
package functions

interface PairFunction {
    fun combine(item: Any?, existing: Any?): Any?
}
