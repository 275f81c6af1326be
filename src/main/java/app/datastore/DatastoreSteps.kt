/*
 * Supplies UserDatastore's Rx callables, functions and consumers, chosen by a kind number, each
 * reading or writing the datastore's shared fields: current user, deleting flag, selected exam,
 * questions, metadata, bundle, referral info and purchases. Account deletion sets deleting, sends
 * the request, refetches the user, then clears it; selecting an exam clears old questions and
 * metadata before the new exam's metadata and questions are fetched.
 */
package app.datastore

import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.AppBundle
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.ReferralInfo
import com.cyriro.android.api.request.FetchQuestionsByExamRequest
import com.cyriro.android.api.request.PutDeleteRequestedDateRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.time.LocalDateTime
import java.util.Optional
import java.util.concurrent.Callable
import okhttp3.ResponseBody

/** UserDatastore's callables: 0 refreshes the session, 2 starts an account deletion. */
class DatastoreTask(private val kind: Int, private val ds: UserDatastore) : Callable<Any> {
    /**
     * blockingGet waits on the calling thread for the server; its error is thrown from call.
     */
    override fun call(): Any {
        // Any kind needs a logged-in user; without one, call throws.
        val user = ds.currentUser ?: throw IllegalStateException("No user in the Datastore.")
        // Only kind 0 refreshes; every other kind sets deleting and returns the user unchanged.
        return when (kind) {
            // The session's user as the server has it now; the server keeps the session alive.
            0 -> ds.parseApi.service.currentUser(user.sessionToken).blockingGet().also { ds.currentUser = it }
            else -> user.also { ds.deleting = true }
        }
    }
}

/**
 * 0: asks the server to delete the user; 1: the bundle out of the query answer (as a Single, which
 * DatastoreTransform 2 keeps); 3: a verified receipt.
 */
@Suppress("UNCHECKED_CAST")
class DatastoreStep(private val ds: UserDatastore, private val kind: Int) : Function<Any, Single<*>>, Consumer<Any> {
    /**
     * Other kinds take the first query result; no result throws, which RxJava passes on as an
     * error of the stream.
     */
    override fun apply(input: Any): Single<*> = when (kind) {
        // The request carries the device's local date and time at the moment apply runs.
        0 -> ActionDispatcher(ds.parseApi, 1, PutDeleteRequestedDateRequest(ParseDate(LocalDateTime.now())))(input) as Single<*>
        else -> (input as QueryResults<AppBundle>).results.firstOrNull()?.let { Single.just(it) }
            ?: throw IllegalStateException("No app bundle for this app.")
    }

    override fun accept(input: Any) {
        // Adds the selected exam's key to the purchases; with no selected exam nothing changes.
        ds.selectedExamData.currentExamData?.let { ds.purchasedExams = ds.purchasedExams + it.compositeKey }
    }
}

/** 1: the user again after the deletion request; 2: keeps the fetched bundle. */
@Suppress("UNCHECKED_CAST")
class DatastoreTransform(private val ds: UserDatastore, private val kind: Int) : Function<Any, Single<*>> {
    /**
     * Other kinds return the given Single with a side effect: appBundle is set only when it is
     * subscribed and succeeds.
     */
    override fun apply(input: Any): Single<*> = when (kind) {
        // Kind 1 ignores its input and refetches with the stored session token; it needs a current
        // user.
        1 -> ds.parseApi.service.currentUser(ds.currentUser!!.sessionToken)
        else -> (input as Single<AppBundle>).doOnSuccess { ds.appBundle = it }
    }
}

/** 1: keeps the fetched referral info; 2: ends an account deletion with the user the server has now. */
class DatastoreHandler(private val ds: UserDatastore, private val kind: Int) : Consumer<Any>, Function<Any, Any> {
    override fun accept(input: Any) {
        ds.referralInfo = input as ReferralInfo
    }

    override fun apply(input: Any): Any {
        // Clears the flag that DatastoreTask's non-zero kinds set, then takes the server's user as
        // current.
        ds.deleting = false
        ds.currentUser = input as ParseUser
        return input
    }
}

/** Makes [examData] the selected exam; its earlier exam's questions and metadata go. */
class SelectExamTask(private val ds: UserDatastore, private val key: CompositeKey, private val examData: ExamData,
                     @Suppress("UNUSED_PARAMETER") kind: Int) : Callable<CompositeKey> {
    override fun call(): CompositeKey {
        // Old questions and metadata are cleared first, so nothing from the earlier exam stays
        // beside the new one.
        ds.examQuestions = null
        ds.userExamMetadata = null
        ds.selectedExamData.currentExamData = examData
        return key
    }
}

/** After selecting: the user's metadata for the exam, then the exam's questions. */
class SelectExamStep(private val ds: UserDatastore, private val key: CompositeKey, private val examData: ExamData,
                     @Suppress("UNUSED_PARAMETER") kind: Int) : Function<Any, Single<*>> {
    /**
     * The input is ignored; flatMap starts the questions request only after the metadata fetch
     * succeeds, and a failure of either fails the Single.
     */
    override fun apply(input: Any): Single<*> = ds.fetchExamInfo()
        .flatMap {
            // The block gets a ParseUser and sends its session token with the exam key.
            ds.parseApi.withUser<ResponseBody> {
                ds.parseApi.api.fetchQuestionsByExam((it as ParseUser).sessionToken, FetchQuestionsByExamRequest(key))
            }
        }
        .map { body -> ds.fetchExamQuestions(ds.parseApi.questionsJson(body)).also { ds.examQuestions = it } }
}

/** The combining and mapping steps of UserDatastore's streams. */
object DatastoreOperators {
    /** The selected exam, marked purchased when its key is among the purchases. */
    @JvmField
    val COMBINE_PURCHASES = BiFunction<ExamData, List<CompositeKey>, ExamData> { exam, purchases ->
        exam.copy(isPurchased = exam.isPurchased || exam.compositeKey in purchases)
    }

    /** The bundle's metadata of the selected exam, if the bundle has it. */
    @JvmField
    val COMBINE_BUNDLE = BiFunction<AppBundle, ExamData, Optional<Any>> { bundle, exam ->
        Optional.ofNullable(bundle.findExamMetadata(exam.compositeKey))
    }

    /** A refresh request gives the exam data as it stands now. */
    @JvmField
    val COMBINE_REFRESH = BiFunction<ExamData, ExamData, ExamData> { _, current -> current }

    /**
     * Keeps only the exam's key.
     */
    @JvmField
    val MAP_REFRESH = Function<ExamData, CompositeKey> { it.compositeKey }

    /**
     * Passes exam data through unchanged.
     */
    @JvmField
    val MAP_REFRESHED_EXAM_DATA = Function<ExamData, ExamData> { it }

    /**
     * Any input maps to true.
     */
    @JvmField
    val MAP_SUBSCRIPTION = Function<Any, Boolean> { true }
}
