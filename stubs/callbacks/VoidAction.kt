// Stands in for RxJava 3's Action and Function under the shrunk names the launch code uses.
package callbacks

typealias VoidAction = io.reactivex.rxjava3.functions.Action

typealias ResetHandler<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
