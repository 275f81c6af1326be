// Stands in for the shrunk RxJava 3 BehaviorSubject (used as a relay): a shrunk Observable over a real BehaviorSubject.
package rb

import io.reactivex.rxjava3.subjects.BehaviorSubject

class g_2<T> private constructor(private val subject: BehaviorSubject<T>) : Xa.e_2<T>(subject) {

    /** onNext */
    fun l(value: T) = subject.onNext(value)

    companion object {
        /** create */
        @JvmStatic
        fun <T> y(): g_2<T> = g_2(BehaviorSubject.create())
    }
}
