// Stands in for the shrunk RxJava 3 Single: a real io.reactivex.rxjava3.core.Single over a wrapped source.
package Xa

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

/** Each shrunk operator calls the real one and wraps the result again. */
@Suppress("UNCHECKED_CAST")
open class k<T>(private val source: SingleSource<T>) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)

    /** subscribeOn */
    fun i(scheduler: Scheduler): k<T> = k(subscribeOn(scheduler))

    /** map */
    fun <I, R> c(mapper: Function<I, out R>): k<R> = k(map(mapper as Function<in T, out R>))

    /** onErrorResumeWith */
    fun e(fallback: SingleSource<*>): k<T> = k(onErrorResumeWith(fallback as SingleSource<out T>))

    /** onErrorReturn */
    fun <I> t(valueSupplier: Function<I, out T>): k<T> = k(onErrorReturn(valueSupplier as Function<Throwable, out T>))

    /** subscribe() */
    fun f(): Disposable = subscribe()

    /** ignoreElement */
    fun j(): C = C(ignoreElement())

    /** The real Completable that ignoreElement gives; o is toSingleDefault. */
    class C(private val source: CompletableSource) : Completable() {
        override fun subscribeActual(observer: CompletableObserver) = source.subscribe(observer)

        fun <T> o(value: T): k<T> = k(toSingleDefault(value))
    }

    companion object {
        /** just */
        @JvmStatic
        fun <T> b(item: T): k<T> = k(just(item))

        /** error: no item ever comes, so its item type is Nothing */
        @JvmStatic
        fun a(error: Throwable): k<Nothing> = k(Single.error(error))
    }
}
