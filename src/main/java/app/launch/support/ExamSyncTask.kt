package app.launch.support

import app.datastore.CompositeKeyRequest
import app.datastore.EmptyResult
import tasks.ReportingTask
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs deferred work of the [MainModel]. The (owner, kind) payload is captured at the call site:
 *  - kind 0: reloads the data of the selected exam (or an empty result when there is no exam key)
 *    and hands it to the exam loader.
 *  - kind 1: showDeleteAccountRequestedDialog
 */
class ExamSyncTask(val owner: MainModel, val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> {
                val loader = owner.datastore
                val repository = loader
                val data = repository.selectedExamData.currentExamData
                val empty = EmptyResult
                // With no selected exam data or no key, the empty result is emitted and exams are
                // not queried.
                val key = data?.compositeKey
                val source = if (key != null) {
                    val exams = repository.examDataObs
                    val request = CompositeKeyRequest(key)
                    (exams.filter(request).firstOrError() as Single<Any>).observeOn(repository.mainScheduler)
                } else {
                    Single.just<Any>(empty)
                }
                // Results are observed on the IO scheduler, and the subscription runs on the
                // loader's scheduler.
                val result = source.observeOn(Schedulers.io())
                    .onErrorResumeWith(Single.just<Any>(empty))
                    .subscribeOn(loader.ioScheduler)
                val task = ReportingTask(29, loader)
                result.subscribe(ConsumerSingleObserver(task, Functions.ON_ERROR_MISSING))
            }

            else -> owner.showDeleteAccountRequestedDialog()
        }
    }
}
