/*
 * Drives AnalyticsTracker, built over its Amplitude, Intercom, Crashlytics and Customer.io
 * wrappers, and checks what each library's client recorded: user identity, screen views, error
 * reports and share events.
 */
package app.analytics2

import app.datastore.AppPreferences
import app.datastore.ExamSelection
import com.amplitude.android.Amplitude
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParsePointer
import com.cyriro.android.api.common.ParseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.customer.sdk.CustomerIO
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.AnalyticsManager

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This exam store is shared with the Amplitude wrapper, so choosing an exam later changes the
     * properties of later events.
     */
    private val exams = ExamSelection(context)
    private val tracker = AnalyticsTracker(
        AmplitudeWrapper(exams), IntercomWrapper(), CrashlyticsWrapper(), CustomerIOWrapper(), AppPreferences(context),
    )
    private val user = ParseUser(
        "u1", "r:token", "ann", "ann@School.edu", null, null, LocalDateTime.now(), null, ParsePointer("Organization", "org7"),
    )
    private lateinit var amplitude: Amplitude

    @Before
    fun amplitude() {
        // Reuses the Amplitude client the app installed, or installs a new one, so the tracker and
        // the assertions read the same instance.
        amplitude = AnalyticsManager.amplitude ?: Amplitude().also { AnalyticsManager.amplitude = it }
    }

    @Test
    fun identifyPointsEverySinkAtTheUser() {
        tracker.identifyUser(user)
        assertEquals("u1", FirebaseCrashlytics.getInstance().userId)
        assertEquals("u1", amplitude.userId)
        // The email property keeps the case it was given in.
        assertEquals("ann@School.edu", amplitude.userProperties["email"])
        assertEquals("u1", CustomerIO.instance().identifier)
    }

    @Test
    fun screenViewReachesAmplitudeAndCustomerIO() {
        tracker.trackScreenView("Stats Tab")
        // Events are pairs of a name and a property map. The screen name goes into the properties
        // together with the platform.
        assertEquals("Screen View" to mapOf("screenName" to "Stats Tab", "platform" to "Android"), amplitude.events.last())
        assertEquals("Stats Tab", CustomerIO.instance().trackedEvents.last())
    }

    @Test
    fun errorReportsCarryTheirKeysAndAnUnknownReason() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val e = RuntimeException("offline")
        // The null argument is the reason, which is reported as "Unknown". The count 12 is stored
        // as the string "12".
        tracker.logQuizSubmissionError("submit failed", 12, 2, null, e)
        assertEquals(e, crashlytics.unsentReports.last())
        assertEquals("QuizSubmission", crashlytics.customKeys["errorType"])
        assertEquals("12", crashlytics.customKeys["answerCount"])
        assertEquals("Unknown", crashlytics.customKeys["reason"])
    }

    @Test
    fun shareEventsNameTheExamAndUserOnlyOnceKnown() {
        // Before an exam is chosen and a user is identified, only the four client keys are sent.
        tracker.trackQotdShared()
        assertEquals(
            setOf("bundleId", "client", "clientAppId", "clientVersion"),
            amplitude.events.last().second!!.keys,
        )
        // The guid "ab-12" is reported upper-cased as "AB-12". The user's domain is the email's
        // domain lower-cased, so School.edu becomes school.edu.
        exams.currentExamData = ExamData("NCLEX", CompositeKey("ab-12", ExamVersion(3)), false, false)
        tracker.identifyUser(user)
        tracker.trackReferralShared(tracking.ReferralSource("Settings"), tracking.ReferralAction("Copy Link"))
        val (type, properties) = amplitude.events.last()
        assertEquals("Referral Shared", type)
        assertEquals("AB-12", properties!!["examGuid"])
        assertEquals("org7", properties["organizationId"])
        assertEquals("school.edu", properties["userDomain"])
        assertEquals("Copy Link", properties["referralAction"])
    }
}
