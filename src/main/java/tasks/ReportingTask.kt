/*
 * One class in two roles, chosen by the caller. As a Scheduler, its workers run on the Android
 * main thread. As a Consumer, it stores a loaded exam as the selected one.
 */
package tasks

import app.datastore.UserDatastore
import com.cyriro.android.api.SelectedExamData.ExamData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 1: the scheduler UserDatastore hands its results to, the main thread's. Kind 29 (with [loader]): the consumer
 * of a reloaded exam, which becomes the selected exam as it stands now (an empty result changes nothing).
 */
class ReportingTask(@Suppress("UNUSED_PARAMETER") kind: Int, private val loader: UserDatastore? = null) : Scheduler(),
    Consumer<Any> {
    /**
     * Each call creates a new main-thread worker, so all scheduled work runs on the UI thread.
     */
    override fun createWorker(): Worker = AndroidSchedulers.mainThread().createWorker()

    override fun accept(result: Any) {
        // Any result that is not ExamData is ignored.
        if (result is ExamData) loader!!.selectedExamData.currentExamData = result
    }
}
