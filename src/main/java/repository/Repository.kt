/*
 * Pairs a repository that emits refresh events and names its scheduler with a holder and a
 * callback. The callback, as an RxJava Function, maps each refresh event to a Completable that
 * completes at once.
 */
package repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

/** A repository that announces each refresh on refreshEvents and does its work on scheduler. */
interface RefreshingRepository {
    val refreshEvents: Observable<Any>
    val scheduler: Scheduler
}

class RepositoryHolder(val repository: RefreshingRepository)

/** What runs after the repository's refresh: nothing more than completing. */
class RepositoryCallback(val repository: RefreshingRepository, val kind: Int) : Function<Any, CompletableSource> {
    /**
     * The event is not read, and every call returns an already completed Completable.
     */
    override fun apply(event: Any): CompletableSource = Completable.complete()
}
