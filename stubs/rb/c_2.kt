// Stands in for the shrunk RxJava 3 relay of a screen's events (a PublishRelay): a shrunk Observable over a real
// PublishSubject; l is accept. Subscribers get only the events after they subscribe.
package rb

import io.reactivex.rxjava3.subjects.PublishSubject

class c_2<T> private constructor(private val subject: PublishSubject<T>) : Xa.e_2<T>(subject) {
    constructor() : this(PublishSubject.create())

    fun l(value: T) = subject.onNext(value)
}
