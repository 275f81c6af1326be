// Stands in for the shrunk RxJava 3 ObservableInterval: the real operator, as a shrunk Observable.
package jb

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval
import java.util.concurrent.TimeUnit

class A_2(initialDelay: Long, period: Long, unit: TimeUnit, scheduler: Scheduler) :
    Xa.e_2<Long>(ObservableInterval(initialDelay, period, unit, scheduler))
