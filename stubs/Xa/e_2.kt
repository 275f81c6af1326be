// Stands in for the shrunk RxJava 3 Observable: a real io.reactivex.rxjava3.core.Observable over a wrapped source.
package Xa

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * Each shrunk operator calls the real one and wraps the result again. The shrunk code was erased, so
 * the functions' input type is the caller's own (I) and is not checked against T.
 */
@Suppress("UNCHECKED_CAST")
open class e_2<T>(private val source: ObservableSource<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)

    /** map */
    fun <I, R> i(mapper: Function<I, out R>): e_2<R> = e_2(map(mapper as Function<in T, out R>))

    /** filter */
    fun <I> e(predicate: Predicate<I>): e_2<T> = e_2(filter(predicate as Predicate<in T>))

    /** withLatestFrom */
    fun <I, U, R> v(other: ObservableSource<U>, combiner: BiFunction<I, in U, out R>): e_2<R> =
        e_2(withLatestFrom(other, combiner as BiFunction<in T, in U, out R>))

    /** flatMap(mapper, maxConcurrency); the tree flattens with the identity function, so the items are Any */
    fun f(mapper: Function<*, *>, maxConcurrency: Int): e_2<Any> =
        e_2(flatMap(mapper as Function<in T, out ObservableSource<out Any>>, maxConcurrency))

    /** switchMap */
    fun <I, R> t(mapper: Function<I, out ObservableSource<out R>>): e_2<R> =
        e_2(switchMap(mapper as Function<in T, out ObservableSource<out R>>))

    /** compose */
    fun <R> q(composer: ObservableTransformer<*, out R>): e_2<R> =
        e_2(compose(composer as ObservableTransformer<in T, out R>))

    /** onErrorReturnItem */
    fun q(item: T): e_2<T> = e_2(onErrorReturnItem(item))

    /** distinctUntilChanged */
    fun j(): e_2<T> = e_2(distinctUntilChanged())

    /** startWithItem */
    fun o(item: T): e_2<T> = e_2(startWithItem(item))

    /** observeOn */
    fun n(scheduler: Scheduler): e_2<T> = e_2(observeOn(scheduler))

    /** subscribe(Observer) */
    fun r(observer: Observer<in T>) = subscribe(observer)

    companion object {
        /** just */
        @JvmStatic
        fun <T> h(item: T): e_2<T> = e_2(just(item))

        /** combineLatest of two */
        @JvmStatic
        fun <I1, I2, R> b(source1: ObservableSource<*>, source2: ObservableSource<*>, combiner: BiFunction<I1, I2, out R>): e_2<R> =
            e_2(combineLatest(source1 as ObservableSource<Any>, source2 as ObservableSource<Any>,
                combiner as BiFunction<in Any, in Any, out R>))

        /** merge of two */
        @JvmStatic
        fun <T> j(source1: ObservableSource<out T>, source2: ObservableSource<out T>): e_2<T> =
            e_2(merge(source1, source2))

        /** merge of three */
        @JvmStatic
        fun <T> k(source1: ObservableSource<out T>, source2: ObservableSource<out T>, source3: ObservableSource<out T>): e_2<T> =
            e_2(merge(source1, source2, source3))
    }
}
