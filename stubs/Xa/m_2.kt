// Stands in for the shrunk RxJava 3 SingleEmitter: a real io.reactivex.rxjava3.core.SingleEmitter, b is onSuccess.
package Xa

import io.reactivex.rxjava3.core.SingleEmitter

class m_2<T>(emitter: SingleEmitter<T>) : SingleEmitter<T> by emitter {
    fun b(value: T) = onSuccess(value)
}
