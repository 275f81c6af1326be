/*
 * Holds the signed-in user's session state in memory and mirrors each field into a BehaviorSubject
 * that screens can observe. Those streams are combined with the selected exam to derive exam-data
 * and metadata streams. Server calls go through parseApi, and their results pass through helper
 * objects built with this instance. Many of these calls run on ioScheduler and deliver on
 * mainScheduler. Nullable fields emit only non-null values, so their observers keep the last real
 * value after a field is cleared; logout clears preferences, stored files, SDK identities and the
 * cached fields.
 */
package app.datastore

import app.analytics2.AnalyticsTracker
import callbacks.CapturedFunction
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.J1_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.AppBundle
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamMetadata
import com.cyriro.android.api.common.GlobalQuestionMetric
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.common.ReferralInfo
import com.cyriro.android.api.common.Subject
import com.cyriro.android.api.common.UserExamMetadata
import com.cyriro.android.api.request.FetchLevelUpQuizQuestionsRequest
import com.cyriro.android.api.request.FetchMockExamQuestionsRequest
import com.cyriro.android.api.request.FetchQuizQuestionsRequest
import com.cyriro.android.api.request.FetchReferralInfoRequest
import com.cyriro.android.api.request.PutUserInfoRequest
import com.cyriro.android.api.request.SubscribeWithGoogleReceiptRequest
import com.cyriro.android.api.response.ExamQuestions
import handlers.CapturedUpdate
import io.customer.sdk.CustomerIO
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import java.time.LocalDateTime
import notifications.QotdType
import org.json.JSONObject
import app.quiz.model.QuestionType
import streams.StreamOperators
import tasks.ReportingTask
import tracking.AnalyticsManager
import updates.SubjectsUpdate
import util.AdvertisingIdClientWrapper
import util.CollapsibleCardStateUtil
import util.CurrentDateTimeWrapper
import util.DeviceStorageUtil
import util.NotificationUtil
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class UserDatastore(
    val parseApi: ExamRepository,
    private val sessionData: SessionData,
    val selectedExamData: ExamSelection,
    private val appPreferences: AppPreferences,
    private val deviceStorageUtil: DeviceStorageUtil,
    private val notificationUtil: NotificationUtil,
    private val collapsibleCardStateUtil: CollapsibleCardStateUtil,
    private val currentDateTimeWrapper: CurrentDateTimeWrapper,
    val analytics: AnalyticsTracker,
    private val advertisingIdClientWrapper: AdvertisingIdClientWrapper,
    val ioScheduler: Scheduler
) {

    /**
     * Most methods below observe their results on this scheduler; the three question fetches and
     * flagQuestion do not.
     */
    val mainScheduler = ReportingTask(1)

    /**
     * Example: examGuid "A1", examVersion.value 3 and suffix "notes" give "A1_3-notes".
     */
    companion object {
        // Builds "<id>_<parent id>-<suffix>" for the given key.
        fun keyWithSuffix(key: CompositeKey, suffix: String): String =
                key.examGuid + "_" + key.examVersion.value + "-" + suffix
    }

    /**
     * Assignment also sets parseApi.user; null clears that but emits nothing, so currentUserObs
     * still replays the previous user.
     */
    var currentUser: ParseUser? = null
        set(value) {
            field = value
            parseApi.user = value
            if (value != null) currentUserRelay.onNext(value)
        }

    /**
     * Only non-null bundles are emitted, so examMetadataObs keeps its last bundle after logout
     * sets this to null.
     */
    var appBundle: AppBundle? = null
        set(value) {
            field = value
            if (value != null) appBundleRelay.onNext(value)
        }

    /**
     * This and the other list fields emit on every assignment, including an empty list, so the
     * empty lists that logout sets reach observers; distinctUntilChanged drops a list equal to the
     * last one.
     */
    var purchasedExams: List<CompositeKey> = emptyList()
        set(value) {
            field = value
            purchasedExamsRelay.onNext(value)
        }

    var userExamMetadata: UserExamMetadata? = null
        set(value) {
            field = value
            if (value != null) userExamMetadataRelay.onNext(value)
        }

    var subjectIds: List<CompositeKey> = emptyList()
        set(value) {
            field = value
            subjectIdsRelay.onNext(value)
        }

    var completedQuestionIds: List<CompositeKey> = emptyList()
        set(value) {
            field = value
            completedQuestionIdsRelay.onNext(value)
        }

    var flaggedQuestionIds: List<CompositeKey> = emptyList()
        set(value) {
            field = value
            flaggedQuestionIdsRelay.onNext(value)
        }

    var reviewedSubjectIds: List<CompositeKey> = emptyList()
        set(value) {
            field = value
            reviewedSubjectIdsRelay.onNext(value)
        }

    var referralInfo: ReferralInfo? = null
        set(value) {
            field = value
            if (value != null) referralInfoRelay.onNext(value)
        }

    /**
     * Has no stream: getExamQuestions reads it on each call, so replacing it notifies no observer.
     */
    var examQuestions: ExamQuestions? = null

    /**
     * reviewedSubjectIdsObs is the subject itself, without distinctUntilChanged, so an equal list
     * is delivered again.
     */
    private val reviewedSubjectIdsRelay = BehaviorSubject.create<List<CompositeKey>>()
    val reviewedSubjectIdsObs = reviewedSubjectIdsRelay

    /**
     * A BehaviorSubject replays its latest value to each new subscriber; most public streams here
     * add distinctUntilChanged to skip equal repeats.
     */
    private val currentUserRelay = BehaviorSubject.create<ParseUser>()
    val currentUserObs = currentUserRelay.distinctUntilChanged()

    private val appBundleRelay = BehaviorSubject.create<AppBundle>()
    val appBundleObs = appBundleRelay.distinctUntilChanged()

    private val purchasedExamsRelay = BehaviorSubject.create<List<CompositeKey>>()
    val purchasedExamsObs = purchasedExamsRelay.distinctUntilChanged()

    private val userExamMetadataRelay = BehaviorSubject.create<UserExamMetadata>()
    val userExamMetadataObs = userExamMetadataRelay.distinctUntilChanged()

    private val subjectIdsRelay = BehaviorSubject.create<List<CompositeKey>>()
    val subjectIdsObs = subjectIdsRelay.distinctUntilChanged()

    private val completedQuestionIdsRelay = BehaviorSubject.create<List<CompositeKey>>()
    val completedQuestionIdsObs = completedQuestionIdsRelay.distinctUntilChanged()

    private val referralInfoRelay = BehaviorSubject.create<ReferralInfo>()
    val referralInfoObs = referralInfoRelay.distinctUntilChanged()

    private val flaggedQuestionIdsRelay = BehaviorSubject.create<List<CompositeKey>>()
    val flaggedQuestionIdsObs = flaggedQuestionIdsRelay.distinctUntilChanged()

    private val userUpdatesRelay = BehaviorSubject.create<Boolean>()
    val userUpdates = userUpdatesRelay

    /**
     * Kotlin runs these initializers top to bottom, so the relays they read must be declared above
     * them. combineLatest waits until both sources have emitted once, then fires whenever either
     * changes.
     */
    val examDataObs = Observable.combineLatest(selectedExamData.examDataObs, purchasedExamsObs,
            DatastoreOperators.COMBINE_PURCHASES)

    /**
     * Emits nothing until a bundle and an exam have arrived; each combined value must pass
     * FILTER_PRESENT and is then unwrapped with MAP_VALUE.
     */
    val examMetadataObs = Observable.combineLatest(appBundleObs, selectedExamData.examDataObs,
            DatastoreOperators.COMBINE_BUNDLE)
            .filter(StreamOperators.FILTER_PRESENT)
            .map(StreamOperators.MAP_VALUE)

    private val examDataRelay = BehaviorSubject.create<ExamData>()

    /**
     * Needs a value in examDataRelay as well as in examDataObs before it emits.
     */
    val refreshedExamDataObs = Observable.combineLatest(examDataRelay, examDataObs, DatastoreOperators.COMBINE_REFRESH)

    val examDataRefreshes = examDataRelay.map(DatastoreOperators.MAP_REFRESH)

    init {
        refreshedExamDataObs.map(DatastoreOperators.MAP_REFRESHED_EXAM_DATA)
    }

    /**
     * False when no exam is selected. Example: with current key K and purchasedExams [K], the
     * result is true; with [], it is true only if the exam is unlocked.
     */
    fun isExamPurchased(): Boolean =
            selectedExamData.currentExamData?.let {
                it.compositeKey in purchasedExams || it.isUnlocked
            } == true

    /**
     * Null when no exam is selected or no bundle is loaded.
     */
    fun getExamMetadata(): ExamMetadata? =
            selectedExamData.currentExamData?.let {
                appBundle?.findExamMetadata(it.compositeKey)
            }

    /**
     * The choice between the purchased and free lists is made on each call; with no questions
     * loaded, the result is empty.
     */
    fun getExamQuestions(): List<Question> = if (isExamPurchased()) {
        examQuestions?.purchasedQuestions
    } else {
        examQuestions?.freeQuestions
    }.orEmpty()

    fun getQuestionSubjects(): List<Subject> = getExamQuestions()
            .map { it.subject }
            .distinct()

    /**
     * Example: subjects [A, B, C] with B's id among disabledSubjectIds give [A, C]; with no
     * metadata or no disabled list, all three remain.
     */
    fun getAvailableSubjects(): List<Subject> = getQuestionSubjects()
            .let { subjects ->
                userExamMetadata?.disabledSubjectIds?.let { ignoredSubjects ->
                    subjects.filter { it.id !in ignoredSubjects }
                } ?: subjects
            }

    /**
     * Returns Unit at once while deleting is true. Otherwise the three steps run in order on
     * ioScheduler, each after the previous one succeeds. An error in any step skips the rest and
     * reaches the caller.
     */
    fun deleteAccount(): Single<*> {
        if (deleting) return Single.just(Unit)
        val prepare = Single.fromCallable(DatastoreTask(2, this))
        val firstStep = prepare.flatMap(DatastoreStep(this, 0))
        val secondStep = firstStep.flatMap(DatastoreTransform(this, 1))
        return secondStep.map(DatastoreHandler(this, 2)).subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
    }

    fun refreshSession() {
        // Fire and forget: errors become a Single that never ends, so nothing reports them, and
        // the subscription is not kept.
        Single.fromCallable(DatastoreTask(0, this)).onErrorResumeWith(Single.never()).subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe()
    }

    fun subscribeWithGooglePurchase(purchase: Purchase): Single<*> {
        val skuDetailsList = ArrayList<String>()
        val json = JSONObject(purchase.originalJson)

        // A productIds array wins over a single productId; with neither key, the list stays empty.
        if (json.has("productIds")) {
            val array = json.optJSONArray("productIds")
            if (array != null) {
                var i = 0
                val count = array.length()
                while (i < count) {
                    skuDetailsList.add(array.optString(i))
                    i++
                }
            }
        } else if (json.has("productId")) {
            val sku = json.optString("productId")
            skuDetailsList.add(sku)
        }

        // Only the first id is sent; with none found, !! throws here, before any request exists,
        // rather than failing a Single.
        val productId: String = skuDetailsList.firstOrNull()!!
        // Prefers "token" and falls back to "purchaseToken".
        val purchaseToken = json.optString("token", json.optString("purchaseToken"))

        // The first two arguments are fixed identifiers of this app, not taken from the purchase.
        val request = SubscribeWithGoogleReceiptRequest(
                "9970muCFGV",
                "com.cyriro.android.nursingschool",
                productId,
                purchaseToken)
        // The server call and the success step run on ioScheduler; the mapped result is then moved
        // to mainScheduler.
        val subscription = parseApi.subscribeWithPurchase(request).subscribeOn(ioScheduler)
        return subscription.doOnSuccess(DatastoreStep(this, 3)).map(DatastoreOperators.MAP_SUBSCRIPTION)
                .observeOn(mainScheduler)
    }

    fun loginUser(user: ParseUser, isSignup: Boolean) {
        // Assigned first so that its setter updates parseApi and currentUserObs before
        // deviceStorageUtil stores the user under "User".
        currentUser = user
        // The user's purchases as known here: none until a receipt is verified (DatastoreStep 3), which adds its exam.
        purchasedExams = purchasedExams
        deviceStorageUtil.store(user, "User")
        // Only a signup identifies the user to analytics and registers them with Intercom by id
        // and email.
        if (isSignup) {
            analytics.identifyUser(user)
            Intercom.client().loginIdentifiedUser(
                    Registration.create()
                            .withUserId(user.userId)
                            .withEmail(user.email))
        }
    }

    fun cancelAccountDeletion(): Single<*> {
        // Without a current user this fails with IllegalStateException and calls no server; the
        // success step gets the user captured at call time.
        return currentUser?.let {
            parseApi.cancelAccountDeletion().doOnSuccess(CapturedFunction(it, 28, this))
                    .observeOn(mainScheduler)
        } ?: Single.error<Nothing>(IllegalStateException(
                "No user in the Datastore, cannot cancel account deletion."))
    }

    fun updateUserInfo(email: String, firstName: String?, lastName: String?): Single<*> {
        // Uses the session token of the user present at call time and hands that same user to the
        // mapping step.
        return currentUser?.let {
            val request = PutUserInfoRequest(it.sessionToken, email, firstName, lastName)
            parseApi.updateUserInfo(request)
                    .map(CapturedUpdate(it, email, firstName, lastName, this))
                    .observeOn(mainScheduler)
        } ?: Single.error<Nothing>(IllegalStateException(
                "No user in the Datastore, cannot update user info."))
    }

    fun fetchAppBundle(): Single<*> {
        // Filters bundles by this app's Android store id through a JSON query string, then maps
        // and flatMaps the reply on ioScheduler.
        val bundles = parseApi.service
                .getAppBundles("{\"android.appStoreId\":\"com.cyriro.android.nursingschool\"}")
                .map(DatastoreStep(this, 1))
        return bundles.flatMap(DatastoreTransform(this, 2)).subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
    }

    /**
     * Parses synchronously on the caller's thread; a null parse result becomes a RuntimeException.
     */
    fun fetchExamQuestions(json: String): ExamQuestions {
        val questions = parseApi.moshi
                .adapter(ExamQuestions::class.java)
                .fromJson(json)
                ?: throw RuntimeException("Failed to get JSON adapter for ExamQuestions.")

        // Drops archived questions and those of UNKNOWN type, then rebuilds ExamQuestions from
        // what remains.
        return questions.allQuestions.filter { !it.isArchived && it.type != QuestionType.UNKNOWN }
                .let(::ExamQuestions)
    }

    fun fetchExamInfo(): Single<*> {
        // With no exam selected this returns a Single that never succeeds or fails, so anything
        // waiting on it waits indefinitely.
        val examData = selectedExamData.currentExamData ?: return Single.never<Unit>()
        val examId = examData.compositeKey ?: return Single.never<Unit>()

        // The guid is upper-cased before it is sent; unlike fetchReferralInfo, no subscribeOn is
        // applied here.
        return parseApi.fetchExamInfo(examId.examGuid.uppercase())
                .map(J1_2(this, 26, examId))
                .observeOn(mainScheduler)
    }

    fun fetchReferralInfo(): Single<*> {
        val request = FetchReferralInfoRequest("9970muCFGV")
        // The success handler runs before the result is moved to mainScheduler.
        return parseApi.fetchReferralInfo(request).doOnSuccess(DatastoreHandler(this, 1))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
    }

    fun selectExam(examData: ExamData): Single<*> {
        val examId = examData.compositeKey
        // Runs first, on the subscribing thread since no subscribeOn is set; its result feeds the
        // flatMap step, and both steps get the same key and exam data.
        val switchExam = Single.fromCallable(SelectExamTask(this, examId, examData, 1))
        return switchExam.flatMap(SelectExamStep(this, examId, examData, 3))
                .observeOn(mainScheduler)
    }

    fun setExamDate(newExamDate: LocalDateTime?): Single<*> {
        val examData = selectedExamData.currentExamData
        val metadata = userExamMetadata
        // Needs both a selected exam and loaded metadata; otherwise returns a Single that never
        // finishes.
        return if (examData != null && metadata != null) {
            // A null newExamDate is sent as a null date; the success step receives both the
            // converted and the original value.
            val examDate = newExamDate?.let { ParseDate(it) }
            parseApi.setExamDate(examDate, metadata.objectId)
                    .doOnSuccess(CapturedUpdate(metadata, examDate, this, examData, newExamDate, 2))
                    .observeOn(mainScheduler)
        } else {
            Single.never<Unit>()
        }
    }

    fun saveReviewedSubjects(reviewedSubjects: List<CompositeKey>): Single<Unit> {
        val selectedExam = selectedExamData.currentExamData?.compositeKey
        val objectId = userExamMetadata?.objectId
        // Saves against the metadata's objectId; on success, SubjectsUpdate gets the list and the
        // exam key captured here.
        return if (selectedExam != null && objectId != null) {
            parseApi.saveReviewedSubjects(reviewedSubjects, objectId)
                    .doOnSuccess(SubjectsUpdate(this, reviewedSubjects, selectedExam))
                    .observeOn(mainScheduler)
        } else {
            Single.never()
        }
    }

    /**
     * Read by deleteAccount, which returns at once while this is true.
     */
    var deleting = false

    fun logout() {
        notificationUtil.cancel(QotdType.QOTD)
        notificationUtil.cancel(QotdType.STUDY)
        // apply() writes to disk asynchronously, so this method does not wait for the clears to
        // finish.
        collapsibleCardStateUtil.prefs.edit().clear().apply()
        appPreferences.prefs.edit().clear().apply()
        selectedExamData.prefs.edit().clear().apply()
        sessionData.prefs.edit().clear().apply()

        analytics.amplitude.user = null
        AnalyticsManager.amplitude?.reset()
        Intercom.client().logout()
        FirebaseCrashlytics.getInstance().deleteUnsentReports()
        CustomerIO.instance().clearIdentify()

        val context = deviceStorageUtil.context
        // Deletes every file in the context's private files directory, one by one.
        context.fileList().forEach { context.deleteFile(it) }

        // Nullable fields are set to null without emitting; the list fields emit empty lists.
        // inProgressQuiz, quizzes and globalQuestionMetrics are not touched here.
        currentUser = null
        appBundle = null
        purchasedExams = emptyList()
        userExamMetadata = null
        subjectIds = emptyList()
        completedQuestionIds = emptyList()
        flaggedQuestionIds = emptyList()
        examQuestions = null
        referralInfo = null
        reviewedSubjectIds = emptyList()
    }

    /** The quiz left unfinished here, its progress saved as the quiz screen pauses. */
    var inProgressQuiz: Quiz? = null

    /** The user's finished quizzes known here; their answers tell which questions were never answered right. */
    var quizzes: List<Quiz> = emptyList()

    /** How all users answered the exam's questions, as far as known. */
    var globalQuestionMetrics: List<GlobalQuestionMetric> = emptyList()

    /** A mock exam's questions, from the server. */
    fun getMockExamQuestions(request: FetchMockExamQuestionsRequest): Single<List<Question>> =
        parseApi.withUser<CloudResult<List<Question>>> { parseApi.api.fetchMockExamQuestions((it as ParseUser).sessionToken, request) }
            .map { it.result }.subscribeOn(ioScheduler)

    /** A level-up quiz's questions, from the server. */
    fun getLevelUpQuestions(request: FetchLevelUpQuizQuestionsRequest): Single<List<Question>> =
        parseApi.withUser<CloudResult<List<Question>>> { parseApi.api.fetchLevelUpQuizQuestions((it as ParseUser).sessionToken, request) }
            .map { it.result }.subscribeOn(ioScheduler)

    /** A practice quiz's questions, from the server. */
    fun getPracticeExamQuestions(request: FetchQuizQuestionsRequest): Single<List<Question>> =
        parseApi.withUser<CloudResult<List<Question>>> { parseApi.api.fetchQuizQuestions((it as ParseUser).sessionToken, request) }
            .map { it.result }.subscribeOn(ioScheduler)

    /** Flags or unflags a question on the server; the user's metadata then comes again with its new flagged list. */
    fun flagQuestion(flag: Boolean, serial: String) {
        // Returns without doing anything when no metadata is loaded, because the server action
        // needs its objectId.
        val metadataId = userExamMetadata?.objectId ?: return
        // On success, fetchExamInfo is subscribed; errors go to an empty handler and are dropped,
        // and neither subscription is kept.
        parseApi.withUser<Any>(FlaggedQuestionsAction(flag, serial, parseApi, metadataId)).subscribeOn(ioScheduler)
            .subscribe({ fetchExamInfo().subscribe() }, { })
    }

    /** A quiz was finished: it no longer waits to be taken up again. */
    fun markQuizCompleted() {
        // Only the in-progress quiz is cleared; quizzes stays as it is.
        inProgressQuiz = null
    }
}
