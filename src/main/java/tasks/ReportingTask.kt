package tasks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** Kind 1: the scheduler UserDatastore hands its results to, the main thread's. */
class ReportingTask(@Suppress("UNUSED_PARAMETER") kind: Int) : Scheduler() {
    override fun createWorker(): Worker = AndroidSchedulers.mainThread().createWorker()
}
