/*
 * Builds one Retrofit stack over a new OkHttpClient and a Moshi with a date adapter, and creates
 * three service interfaces from it. Calls for the signed-in user go through withUser, which reads
 * the user field only when the Single is subscribed and hands that user to a lambda that builds
 * the request with its session token. Every Single a service returns passes through
 * ParseCallAdapterFactory first, which turns HTTP error bodies shaped like {"code", "error"} into
 * ExamException before callers see them. Outside code sets the user and datastore fields, and
 * datastore must be assigned before anything reads it.
 */
package app.datastore

import android.content.Context
import app.dispatch5.MultiHandler
import app.network.converter.RetrofitConverterFactory
import com.cyriro.android.api.common.AppBundle
import com.cyriro.android.api.common.LocalDateTimeAdapter
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.common.ReferralInfo
import com.cyriro.android.api.common.UserExamMetadata
import com.cyriro.android.api.request.ActivateLicenseCodeRequest
import com.cyriro.android.api.request.ClearUserDeleteRequestedDateRequest
import com.cyriro.android.api.request.FetchLevelUpQuizQuestionsRequest
import com.cyriro.android.api.request.FetchMockExamQuestionsRequest
import com.cyriro.android.api.request.FetchQotdRequest
import com.cyriro.android.api.request.FetchQuestionsByExamRequest
import com.cyriro.android.api.request.FetchQuizQuestionsRequest
import com.cyriro.android.api.request.FetchReferralInfoRequest
import com.cyriro.android.api.request.IsLevelUpEnabledRequest
import com.cyriro.android.api.request.IsLevelUpEnabledResponse
import com.cyriro.android.api.request.LoginWithCodeRequest
import com.cyriro.android.api.request.LoginWithPasswordRequest
import com.cyriro.android.api.request.OnboardingCompletedRequest
import com.cyriro.android.api.request.PutDeleteRequestedDateRequest
import com.cyriro.android.api.request.PutFlaggedQuestionsRequest
import com.cyriro.android.api.request.PutPasswordRequest
import com.cyriro.android.api.request.PutUserInfoRequest
import com.cyriro.android.api.request.RecordQuizRequest
import com.cyriro.android.api.request.ResetLevelUpProgressRequest
import com.cyriro.android.api.request.ResetQuizProgressRequest
import com.cyriro.android.api.request.SubscribeWithGoogleReceiptRequest
import com.cyriro.android.api.common.Question
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import datastore.ErrorCode
import datastore.ExamException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The header Parse REST reads the session from; every ParseCloudApi call except sendLoginCode and
 * loginWithCode sends it, as do currentUser and putUserExamMetadata.
 */
private const val TOKEN = "X-Parse-Session-Token"

/** A cloud function's answer: {"result": ...}. */
data class CloudResult<T>(val result: T)

/** fetchExamInfo's answer: the user's metadata row for the exam. */
data class ExamInfo(val userExamMetadata: UserExamMetadata)

/** The community's share of right answers on an exam, 0 to 1 (null while nobody answered). */
data class CommunityStats(val averageScore: Double?)

/** Parse's answer to a class query: {"results": [...]}. */
data class QueryResults<T>(val results: List<T>)

/** The Parse server's cloud functions and user updates, each named by the user's session token. */
interface ParseCloudApi {
    /**
     * Cloud functions answer inside a result wrapper; where that answer goes unused it is typed
     * Any? so whatever JSON comes back still decodes.
     */
    @POST("functions/resetLevelUpProgress")
    fun resetLevelUpProgress(@Header(TOKEN) token: String, @Body body: ResetLevelUpProgressRequest): Single<CloudResult<Any?>>

    /**
     * Four methods PUT to the same user object and differ only in body, so each sends just the
     * fields its request type serializes.
     */
    @PUT("users/{id}")
    fun putDeleteRequestedDate(@Header(TOKEN) token: String, @Path("id") userId: String, @Body body: PutDeleteRequestedDateRequest): Single<Any>

    @POST("functions/subscribeWithGoogleReceipt")
    fun subscribeWithGoogleReceipt(@Header(TOKEN) token: String, @Body body: SubscribeWithGoogleReceiptRequest): Single<CloudResult<Any?>>

    @PUT("users/{id}")
    fun putPassword(@Header(TOKEN) token: String, @Path("id") userId: String, @Body body: PutPasswordRequest): Single<Any>

    @PUT("users/{id}")
    fun putUserInfo(@Header(TOKEN) token: String, @Path("id") userId: String, @Body body: PutUserInfoRequest): Single<Any>

    @PUT("users/{id}")
    fun clearUserDeleteRequestedDate(@Header(TOKEN) token: String, @Path("id") userId: String, @Body body: ClearUserDeleteRequestedDateRequest): Single<Any>

    @POST("functions/fetchQotd")
    fun fetchQotd(@Header(TOKEN) token: String, @Body body: FetchQotdRequest): Single<CloudResult<List<Question>>>

    /** [listName] is the UserExamMetadata row whose flagged list changes. */
    @PUT("classes/UserExamMetadata/{id}")
    fun putFlaggedQuestions(@Header(TOKEN) token: String, @Path("id") listName: String, @Body body: PutFlaggedQuestionsRequest): Single<Any>

    @POST("functions/activateLicenseCode")
    fun activateLicenseCode(@Header(TOKEN) token: String, @Body body: ActivateLicenseCodeRequest): Single<CloudResult<Any?>>

    @POST("functions/resetQuizProgress")
    fun resetQuizProgress(@Header(TOKEN) token: String, @Body body: ResetQuizProgressRequest): Single<CloudResult<Any?>>

    @POST("functions/recordQuiz")
    fun recordQuiz(@Header(TOKEN) token: String, @Body body: RecordQuizRequest): Single<CloudResult<Any?>>

    @POST("functions/submitQuiz")
    fun submitQuiz(@Header(TOKEN) token: String, @Body body: RecordQuizRequest): Single<CloudResult<Any?>>

    @POST("functions/saveQuiz")
    fun saveQuiz(@Header(TOKEN) token: String, @Body body: RecordQuizRequest): Single<CloudResult<Any?>>

    @POST("functions/recordLevelUpQuiz")
    fun recordLevelUpQuiz(@Header(TOKEN) token: String, @Body body: RecordQuizRequest): Single<CloudResult<Any?>>

    @POST("functions/recordMissedQuestionsQuiz")
    fun recordMissedQuestionsQuiz(@Header(TOKEN) token: String, @Body body: RecordQuizRequest): Single<CloudResult<Any?>>

    /** The exam's question file, as text for UserDatastore.fetchExamQuestions. */
    @POST("functions/fetchQuestionsByExam")
    fun fetchQuestionsByExam(@Header(TOKEN) token: String, @Body body: FetchQuestionsByExamRequest): Single<ResponseBody>

    @POST("functions/fetchLevelUpQuizQuestions")
    fun fetchLevelUpQuizQuestions(@Header(TOKEN) token: String, @Body body: FetchLevelUpQuizQuestionsRequest): Single<CloudResult<List<Question>>>

    @POST("functions/fetchMockExamQuestions")
    fun fetchMockExamQuestions(@Header(TOKEN) token: String, @Body body: FetchMockExamQuestionsRequest): Single<CloudResult<List<Question>>>

    @POST("functions/fetchQuizQuestions")
    fun fetchQuizQuestions(@Header(TOKEN) token: String, @Body body: FetchQuizQuestionsRequest): Single<CloudResult<List<Question>>>

    @POST("functions/fetchReferralInfo")
    fun fetchReferralInfo(@Header(TOKEN) token: String, @Body body: FetchReferralInfoRequest): Single<CloudResult<ReferralInfo>>

    /**
     * Unlike the other functions, this one is typed with its own response class;
     * ResultMappers.levelUpEnabled reads its result.
     */
    @POST("functions/isLevelUpEnabled")
    fun isLevelUpEnabled(@Header(TOKEN) token: String, @Body body: IsLevelUpEnabledRequest): Single<IsLevelUpEnabledResponse>

    @POST("functions/onboardingCompleted")
    fun onboardingCompleted(@Header(TOKEN) token: String, @Body body: OnboardingCompletedRequest): Single<CloudResult<Any?>>

    /**
     * The repository sends an empty map here, which goes out as an empty JSON object.
     */
    @POST("functions/cancelAccountDeletion")
    fun cancelAccountDeletion(@Header(TOKEN) token: String, @Body body: Map<String, String>): Single<CloudResult<Any?>>

    @POST("functions/updateUserInfo")
    fun updateUserInfo(@Header(TOKEN) token: String, @Body body: PutUserInfoRequest): Single<CloudResult<ParseUser>>

    /** The user's metadata, completed, flagged and reviewed ids for one exam. */
    @POST("functions/fetchExamInfo")
    fun fetchExamInfo(@Header(TOKEN) token: String, @Body body: Map<String, String>): Single<CloudResult<ExamInfo>>

    @POST("functions/fetchQuizzes")
    fun fetchQuizzes(@Header(TOKEN) token: String, @Body body: Map<String, String>): Single<CloudResult<List<Quiz>>>

    @POST("functions/fetchCommunityStats")
    fun fetchCommunityStats(@Header(TOKEN) token: String, @Body body: Map<String, String>): Single<CloudResult<CommunityStats>>

    /**
     * sendLoginCode and loginWithCode carry no session header, so they can run before any session
     * exists; loginWithCode answers with the user.
     */
    @POST("functions/sendLoginCode")
    fun sendLoginCode(@Body body: Map<String, String>): Single<CloudResult<Any?>>

    @POST("functions/loginWithCode")
    fun loginWithCode(@Body body: LoginWithCodeRequest): Single<CloudResult<ParseUser>>
}

/** Parse's REST classes and users. */
interface ParseService {
    /**
     * where is a JSON constraint string, as Parse's REST query parameter expects; rows come back
     * in a results wrapper.
     */
    @GET("classes/AppBundle")
    fun getAppBundles(@Query("where") where: String): Single<QueryResults<AppBundle>>

    /** Sign-up: username, email and password. */
    @POST("users")
    fun signUp(@Body body: Map<String, String>): Single<ParseUser>

    @POST("login")
    fun logIn(@Body body: LoginWithPasswordRequest): Single<ParseUser>

    /** The session's user; the server keeps the session alive. */
    @GET("users/me")
    fun currentUser(@Header(TOKEN) token: String): Single<ParseUser>

    /**
     * JvmSuppressWildcards keeps the Java parameter type Map<String, Object> with no wildcard
     * value type, so the converter is asked for that exact type; values may be null or Parse
     * operation maps.
     */
    @PUT("classes/UserExamMetadata/{id}")
    fun putUserExamMetadata(@Header(TOKEN) token: String, @Path("id") objectId: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Single<Any>
}

/** Sends the app-wide broadcasts of the session ("reauth" when the server refuses the session token). */
class SessionBroadcaster(val context: Context)

/**
 * The client of the app's Parse server (also named ParseApi in the tree): Retrofit services over OkHttp and
 * Moshi from [baseUrl], and the calls made for the signed-in [user].
 */
class ExamRepository(baseUrl: String, val broadcaster: SessionBroadcaster) {

    /**
     * addLast puts the reflective Kotlin factory behind every other adapter, Moshi's built-ins
     * included, so LocalDateTimeAdapter and built-in types take precedence over reflection.
     */
    val moshi: Moshi = Moshi.Builder().add(LocalDateTimeAdapter).addLast(KotlinJsonAdapterFactory()).build()

    /**
     * Retrofit tries call adapter factories in order: ParseCallAdapterFactory claims every Single
     * return and the plain RxJava 3 factory gets the rest. RxJava3CallAdapterFactory.create() runs
     * requests synchronously on the subscribing thread, so callers choose the scheduler.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .addCallAdapterFactory(ParseCallAdapterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(RetrofitConverterFactory(1, moshi))
        .build()

    /**
     * All three services share this Retrofit, and with it the base URL, client, converter and
     * error mapping.
     */
    val api: ParseCloudApi = retrofit.create(ParseCloudApi::class.java)
    val service: ParseService = retrofit.create(ParseService::class.java)
    val eventLog: EventLogService = retrofit.create(EventLogService::class.java)

    /** The signed-in user; UserDatastore keeps it in step with its currentUser. */
    var user: ParseUser? = null

    /**
     * Assigned from outside; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var datastore: UserDatastore

    /**
     * Runs [call] (a function of the ParseUser giving a Single) for the user signed in when subscribed; a refused
     * session token sends the "reauth" broadcast (MultiHandler kind 2).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> withUser(call: (Any?) -> Any?): Single<T> = Single.defer {
        // Single.defer reads user at subscription, not when the Single is built, so a Single made
        // before sign-in works if it is subscribed after. A null user becomes an
        // IllegalStateException that still passes the doOnError handler. A call result that is not
        // a SingleSource throws ClassCastException inside defer and also arrives as an error.
        user?.let { call(it) as SingleSource<T> } ?: Single.error(IllegalStateException("No user is signed in."))
    }.doOnError(MultiHandler(2, this))

    fun subscribeWithPurchase(request: SubscribeWithGoogleReceiptRequest): Single<CloudResult<Any?>> =
        withUser(ActionDispatcher(this, 2, request))

    /**
     * Sends an empty JSON object; the session token is the only input taken from the user.
     */
    fun cancelAccountDeletion(): Single<CloudResult<Any?>> =
        withUser { api.cancelAccountDeletion((it as ParseUser).sessionToken, emptyMap()) }

    /**
     * Bypasses withUser: the token comes from the request, so this works with no signed-in user,
     * reads no user field and has no doOnError handler attached.
     */
    fun updateUserInfo(request: PutUserInfoRequest): Single<CloudResult<ParseUser>> =
        api.updateUserInfo(request.sessionToken, request)

    /**
     * The type argument names the wrapper that withUser yields; map then drops it, so callers get
     * the bare ExamInfo.
     */
    fun fetchExamInfo(examGuid: String): Single<ExamInfo> =
        withUser<CloudResult<ExamInfo>> { api.fetchExamInfo((it as ParseUser).sessionToken, mapOf("examGuid" to examGuid)) }
            .map { it.result }

    /** The user's recorded quizzes of an exam (the stats tab's history). */
    fun fetchQuizzes(examGuid: String): Single<List<Quiz>> =
        withUser<CloudResult<List<Quiz>>> { api.fetchQuizzes((it as ParseUser).sessionToken, mapOf("examGuid" to examGuid)) }
            .map { it.result }

    /** How the community scores on an exam. */
    fun fetchCommunityStats(examGuid: String): Single<CommunityStats> =
        withUser<CloudResult<CommunityStats>> { api.fetchCommunityStats((it as ParseUser).sessionToken, mapOf("examGuid" to examGuid)) }
            .map { it.result }

    fun resetQuizProgress(examGuid: String): Single<CloudResult<Any?>> =
        withUser { api.resetQuizProgress((it as ParseUser).sessionToken, ResetQuizProgressRequest(examGuid)) }

    /**
     * The unwrapping map runs inside the lambda, so withUser's type is already ReferralInfo.
     */
    fun fetchReferralInfo(request: FetchReferralInfoRequest): Single<ReferralInfo> =
        withUser { api.fetchReferralInfo((it as ParseUser).sessionToken, request).map(ResultMappers.referralInfo) }

    /**
     * A null date sends Parse's Delete operation to clear the field. Example: setExamDate(null,
     * "abc") PUTs {"scheduledExamDate": {"__op": "Delete"}} to classes/UserExamMetadata/abc.
     */
    fun setExamDate(examDate: ParseDate?, objectId: String): Single<Any> =
        withUser { service.putUserExamMetadata((it as ParseUser).sessionToken, objectId, mapOf("scheduledExamDate" to (examDate ?: mapOf("__op" to "Delete")))) }

    /**
     * map with an empty lambda turns whatever the server returns into Unit.
     */
    fun saveReviewedSubjects(reviewedSubjects: List<Any>, objectId: String): Single<Unit> =
        withUser<Any> { service.putUserExamMetadata((it as ParseUser).sessionToken, objectId, mapOf("reviewedSubjects" to reviewedSubjects)) }
            .map { }

    fun recordQuiz(request: RecordQuizRequest): Single<CloudResult<Any?>> = withUser(RecordQuizAction(this, request, 0))

    fun recordLevelUpQuiz(request: RecordQuizRequest): Single<CloudResult<Any?>> =
        withUser { api.recordLevelUpQuiz((it as ParseUser).sessionToken, request) }

    fun recordMissedQuestionsQuiz(request: RecordQuizRequest): Single<CloudResult<Any?>> =
        withUser { api.recordMissedQuestionsQuiz((it as ParseUser).sessionToken, request) }

    /** The question file of an exam, unwrapped from the cloud function's answer. */
    fun questionsJson(body: ResponseBody): String = JSONObject(body.string()).getJSONObject("result").toString()
}

/**
 * Lets the Retrofit interfaces return Single over RxJava 3's adapter, and turns the
 * server's error answers ({"code", "error"}) into ExamException.
 */
object ParseCallAdapterFactory : CallAdapter.Factory() {
    /**
     * The delegate that does the actual Call-to-Single adaptation; this factory only wraps its
     * errors.
     */
    private val rx = RxJava3CallAdapterFactory.create()

    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try the next factory, so Observable and other return
        // types fall through to RxJava3CallAdapterFactory.
        if (getRawType(returnType) != Single::class.java) return null
        // getParameterUpperBound replaces a wildcard argument with its bound, and the type is
        // rebuilt as Single<bound>. Example: Single<CloudResult<ExamInfo>> gives
        // CloudResult<ExamInfo> and is rebuilt unchanged.
        val single = Types.newParameterizedType(Single::class.java, getParameterUpperBound(0, returnType as ParameterizedType))
        val inner = rx.get(single, annotations, retrofit) as CallAdapter<Any, Single<Any>>
        return object : CallAdapter<Any, Single<Any>> {
            // The body type passes through, so converters decode what the interface method
            // declares.
            override fun responseType(): Type = inner.responseType()
            // onErrorResumeNext acts only on errors; successful values reach the subscriber
            // unchanged.
            override fun adapt(call: Call<Any>): Single<Any> =
                inner.adapt(call).onErrorResumeNext { Single.error(parseError(it)) }
        }
    }

    private fun parseError(error: Throwable): Throwable {
        // Anything other than an HttpException with an error body is returned as it is.
        // errorBody().string() consumes the body, so it can be read only once.
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return error
        // A body that is not JSON keeps the HttpException. A missing code defaults to -1:
        // {"error":"x"} becomes ExamException(ErrorCode.of(-1), "x").
        return runCatching { JSONObject(body) }.getOrNull()?.let {
            ExamException(ErrorCode.of(it.optInt("code", -1)), it.optString("error"))
        } ?: error
    }
}
