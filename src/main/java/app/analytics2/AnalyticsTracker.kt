/*
 * Sends app events to several reporting backends: crashlytics for user ids and errors, the static
 * AnalyticsManager for identity and Amplitude events, and customerIO for identity and a few named
 * events. identifyUser sets amplitude.user, and the referral and QotD builders read it together
 * with the selected exam. Calls made before identification therefore send no organization or
 * email-domain properties. Each error logger hands crashlytics.logError a string map tagged by
 * errorType along with the throwable. Amplitude calls use a safe call, so they do nothing while
 * AnalyticsManager.amplitude is null.
 */
package app.analytics2

import app.datastore.AppPreferences
import com.cyriro.android.api.common.ParseUser
import io.intercom.android.sdk.Intercom
import java.time.format.DateTimeFormatter
import tracking.AnalyticsEvent
import tracking.AnalyticsManager
import tracking.Platform
import tracking.ReferralAction
import tracking.ReferralSource
import util.emailDomain

class AnalyticsTracker(
    val amplitude: AmplitudeWrapper,
    private val intercom: IntercomWrapper,
    val crashlytics: CrashlyticsWrapper,
    private val customerIO: CustomerIOWrapper,
    private val appPreferences: AppPreferences,
) {
    private val timeFormatter = DateTimeFormatter.ISO_LOCAL_TIME

    /**
     * Uses the SDK's static Intercom client directly rather than the injected intercom field.
     */
    fun openIntercomMessenger() {
        Intercom.client().present()
    }

    /**
     * Registers the same userId with crash reporting, analytics and customerIO. It also stores the
     * user on amplitude so later shared-content events can add its organization and email domain.
     */
    fun identifyUser(
        user: ParseUser,
    ) {
        crashlytics.setUserId(user.userId)
        amplitude.user = user
        // The analytics identity carries the email, the Android platform and a fixed client
        // version string.
        AnalyticsManager.identify(user.userId, AnalyticsEvent(user.email, Platform.ANDROID, "3.17.0"))
        customerIO.identify(user.userId)
    }

    fun logActivityResult(
        success: Boolean,
        activity: String,
        answerCount: Int,
        retries: Int,
    ) {
        mapOf(
            "activity" to activity,
            "answerCount" to answerCount.toString(),
            "retries" to retries.toString(),
            "success" to success.toString(),
        )
    }

    fun trackMockExamResult(result: MockExamResult) {
        mapOf(
            "abandoned" to result.abandoned.toString(),
            "examName" to result.examName,
            "percentageAnswered" to result.percentageAnswered.toString(),
            "minutesInExam" to result.minutesInExam.toString(),
            "choseExtraTime" to result.choseExtraTime.toString(),
            "percentQuestionBankCompleted" to result.percentQuestionBankCompleted.toString(),
            "priorMockExamsCompleted" to result.priorMockExamsCompleted.toString(),
            "feedbackResponse" to result.feedbackResponse,
            "platform" to "Android",
        )
    }

    /**
     * A null reason is sent as "Unknown", so the reason key is always present in the report.
     */
    fun logQuizSubmissionError(
        message: String,
        answerCount: Int,
        retryCount: Int,
        reason: String?,
        e: Throwable,
    ) {
        crashlytics.logError(
            mapOf(
                "errorType" to "QuizSubmission",
                "message" to message,
                "answerCount" to answerCount.toString(),
                "retryCount" to retryCount.toString(),
                "reason" to (reason ?: "Unknown"),
            ),
            e,
        )
    }

    /**
     * message is nullable and goes into the map unchanged; only reason gets the "Unknown" default.
     */
    fun logDataSyncError(
        message: String?,
        reason: String?,
        e: Throwable,
    ) {
        crashlytics.logError(
            mapOf(
                "errorType" to "DataSync",
                "message" to message,
                "reason" to (reason ?: "Unknown"),
            ),
            e,
        )
    }

    /**
     * Every exam-content failure is tagged with the fixed domain loadExamContent, and no reason
     * key is sent.
     */
    fun logExamContentError(
        message: String,
        e: Throwable,
    ) {
        crashlytics.logError(
            mapOf(
                "errorType" to "ExamContent",
                "message" to message,
                "domain" to "loadExamContent",
            ),
            e,
        )
    }

    /**
     * Accepts an Exception rather than any Throwable; reason defaults to "Unknown" like the other
     * loggers.
     */
    fun logLocalStorageError(
        message: String,
        reason: String?,
        e: Exception,
    ) {
        crashlytics.logError(
            mapOf(
                "errorType" to "LocalStorage",
                "message" to message,
                "reason" to (reason ?: "Unknown"),
            ),
            e,
        )
    }

    fun trackSubscription(
        subscriptionName: String,
        examName: String,
    ) {
        mapOf(
            "name" to subscriptionName,
            "exam" to examName,
        )
    }

    fun trackMethod(method: String) {
        mapOf(
            "method" to method,
        )
    }

    /**
     * Goes to customerIO only, with no properties.
     */
    fun trackSlideUpModal() {
        customerIO.track(
            name = "Slide Up Modal",
        )
    }

    /** A quiz screen event with its properties: the activity left or finished, the community stats switched. */
    fun track(properties: Map<String, String>) {
        // The safe call drops the event without notice when AnalyticsManager.amplitude is null.
        AnalyticsManager.amplitude?.track("Quiz Screen", properties)
    }

    /**
     * The screen is reported to Amplitude as a "Screen View" with a platform tag. It is sent to
     * customerIO using the screen name itself as the event name.
     */
    fun trackScreenView(screenName: String) {
        AnalyticsManager.amplitude?.track(
            "Screen View",
            mapOf(
                "screenName" to screenName,
                "platform" to "Android",
            ),
        )
        customerIO.track(screenName)
    }

    fun trackReferralShared(
        referralSource: ReferralSource,
        referralAction: ReferralAction,
    ) {
        // The exam GUID is uppercased, so a selection with guid abc-1 is sent as ABC-1; a null
        // anywhere along the chain leaves it null.
        val examGuid = amplitude.selectedExamData.currentExamData?.compositeKey?.examGuid?.uppercase()
        // Both values come from amplitude.user, which is null until something such as identifyUser
        // sets it; in that case neither key appears in the event.
        val organizationId = amplitude.user?.currentOrganization?.objectId
        val userDomain = amplitude.user?.email?.let { emailDomain(it) }
        AnalyticsManager.logEvent(
            AnalyticsEvent().apply {
                // The referral keys are sent as the value property of each argument, not the
                // argument itself.
                eventType = "Referral Shared"
                // Optional properties are left out when their value is missing
                eventProperties = mutableMapOf(
                    *arrayOf("bundleId" to "9970muCFGV"),
                    "client" to "Android",
                    *arrayOf("clientAppId" to "com.example.android.nursingschool"),
                    "clientVersion" to "3.17.0",
                    *(examGuid?.let { arrayOf("examGuid" to it) } ?: emptyArray()),
                    *(organizationId?.let { arrayOf("organizationId" to it) } ?: emptyArray()),
                    "referralAction" to referralAction.value,
                    "referralSource" to referralSource.value,
                    *(userDomain?.let { arrayOf("userDomain" to it) } ?: emptyArray()),
                )
            },
        )
    }

    /**
     * Builds the same shared property set as trackReferralShared minus the two referral keys; the
     * two maps are written out separately, so a change to one does not reach the other.
     */
    fun trackQotdShared() {
        val examGuid = amplitude.selectedExamData.currentExamData?.compositeKey?.examGuid?.uppercase()
        val organizationId = amplitude.user?.currentOrganization?.objectId
        val userDomain = amplitude.user?.email?.let { emailDomain(it) }
        AnalyticsManager.logEvent(
            AnalyticsEvent().apply {
                eventType = "QotD Shared"
                // Optional properties are left out when their value is missing
                eventProperties = mutableMapOf(
                    *arrayOf("bundleId" to "9970muCFGV"),
                    "client" to "Android",
                    *arrayOf("clientAppId" to "com.example.android.nursingschool"),
                    "clientVersion" to "3.17.0",
                    *(examGuid?.let { arrayOf("examGuid" to it) } ?: emptyArray()),
                    *(organizationId?.let { arrayOf("organizationId" to it) } ?: emptyArray()),
                    *(userDomain?.let { arrayOf("userDomain" to it) } ?: emptyArray()),
                )
            },
        )
    }
}
