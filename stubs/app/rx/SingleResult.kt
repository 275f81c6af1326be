// RxJava's Single under the name dispatch4 MultiDispatcher calls its factories by.
package app.rx

typealias SingleResult<T> = io.reactivex.rxjava3.core.Single<T>
