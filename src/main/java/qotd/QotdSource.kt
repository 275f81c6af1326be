/*
 * Gives the quiz screen a stream of the question of the day and a stream of exam progress.
 */
package qotd

import app.datastore.FetchQotdAction
import app.datastore.UserDatastore
import app.datastore.CloudResult
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.UserExamMetadata
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDate
import java.util.Optional

/**
 * What the quiz screen follows besides its quiz: today's question of the day of the selected exam (fetched once,
 * empty without a selected exam or on a failed fetch) and the user's progress on the exam.
 */
class QotdSource(val datastore: UserDatastore) {
    /**
     * defer reads the exam key and the date at the first subscription, and cache replays that
     * first outcome to every later subscriber, so the exam and date stay those of that moment. A
     * missing exam, an empty result list and a failed fetch all give an empty Optional.
     */
    val questionUpdates: Observable<Optional<Question>> = Observable.defer {
        val key = datastore.selectedExamData.currentExamData?.compositeKey ?: return@defer Observable.just(Optional.empty())
        // Days since 1970-01-01 in the device's zone, so 1970-01-11 gives 10.
        val date = LocalDate.now().toEpochDay()
        datastore.parseApi.withUser<CloudResult<List<Question>>>(FetchQotdAction(key, date, datastore.parseApi))
            .map { Optional.ofNullable(it.result.firstOrNull()) }
            .onErrorReturnItem(Optional.empty())
            .toObservable()
            .subscribeOn(datastore.ioScheduler)
    }.cache()
    /**
     * Passed through from the datastore.
     */
    val progressUpdates: Observable<UserExamMetadata> = datastore.userExamMetadataObs
    val ioScheduler get() = datastore.ioScheduler
    /**
     * A getter, so each read asks AndroidSchedulers for the main-thread scheduler.
     */
    val mainScheduler get() = AndroidSchedulers.mainThread()
}
