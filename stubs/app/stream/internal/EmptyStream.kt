// Stands in for RxJava 3's empty Observable under a moved name (see app/stream/Stream.kt).
package app.stream.internal

import io.reactivex.rxjava3.core.Observable

object EmptyStream {
    @JvmField
    val INSTANCE: Observable<Any> = Observable.empty()
}
