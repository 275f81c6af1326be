// Stands in for the shrunk helper class whose N puts a Single's result on a Scheduler: the real SingleObserveOn.
package com.bumptech.glide

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

object c_2 {
    /** observeOn */
    @JvmStatic
    fun <T> N(source: SingleSource<T>, scheduler: Scheduler): kb.e_2<T> = kb.e_2(SingleObserveOn(source, scheduler))

    /** observeOn, for a Completable */
    @JvmStatic
    fun N(source: io.reactivex.rxjava3.core.CompletableSource, scheduler: Scheduler): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.wrap(source).observeOn(scheduler)
}
