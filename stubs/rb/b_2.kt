// Stands in for the shrunk RxJava 3 relay of untyped events: a shrunk Observable over a real BehaviorSubject.
package rb

import io.reactivex.rxjava3.subjects.BehaviorSubject

class b_2 private constructor(private val subject: BehaviorSubject<Any>) : Xa.e_2<Any>(subject) {
    constructor() : this(BehaviorSubject.create())

    /** The latest item; setting it is onNext. */
    var value: Any?
        get() = subject.value
        set(item) = subject.onNext(item)
}
