// Stands in for the shrunk RxJava 3 Scheduler: the real io.reactivex.rxjava3.core.Scheduler under its shrunk name.
package Xa

typealias j = io.reactivex.rxjava3.core.Scheduler
