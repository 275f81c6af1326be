/*
 * Checks the app.dispatch4 MultiDispatcher in two roles. As a state reducer, apply folds a
 * StartStudyingChanged into a PurchaseState. As the route for log-in actions, accept on a
 * LoginPresenter moves a LaunchActivity's NavController and logs a signed-up user in.
 */
package app.dispatch4

import android.os.Looper
import app.datastore.OnboardingSubmitter
import app.login.LoginEmailAction
import app.login.LoginExamAction
import app.login.LoginNoOpAction
import app.login.LoginPresenter
import app.purchase.PurchaseState
import app.purchase.StartStudyingChanged
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.authentication.login.LoginFragment
import com.cyriro.android.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ParseServerStandIn

@RunWith(RobolectricTestRunner::class)
class MultiDispatcherTest {
    @Test
    fun startStudyingChangesOnlyThatFlagOfANewPurchaseState() {
        val state = PurchaseState("params", false)
        // apply returns a new state with only the flag changed and leaves the given state as it
        // was. Unit serves as the target here.
        assertEquals(PurchaseState("params", true), MultiDispatcher(0, Unit).apply(StartStudyingChanged(true), state))
        assertEquals(PurchaseState("params", false), state)
    }

    @Test
    fun theLogInScreenMovesOnToWhereItsActionsLead() {
        // The server is started and closed inside this test, since this class has no @After. The
        // URL property is set before the activity is built.
        val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
        val app = RuntimeEnvironment.getApplication() as ContainerApplication
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val presenter = LoginPresenter(LoginFragment(), activity, OnboardingSubmitter(app.userDatastore, app.analytics, app.selectedExamData), app.analytics)
        val navigation = MultiDispatcher(0, presenter)
        fun at() = activity.navController.currentDestination!!.id
        // Each action is sent from the log-in screen, so each check shows where that action leads.
        activity.navController.navigate(R.id.loginFragment)
        navigation.accept(LoginExamAction("Registered Nurse", "RN01"))
        assertEquals(R.id.selectExamVersionFragment, at())
        // The exam action passes its second value on as the examGuid argument.
        assertEquals("RN01", activity.navController.currentBackStackEntry!!.arguments!!.getString("examGuid"))
        activity.navController.navigate(R.id.loginFragment)
        // NONE leaves the destination where it was.
        navigation.accept(LoginNoOpAction.NONE)
        assertEquals(R.id.loginFragment, at())
        val user = app.examRepository.service.signUp(mapOf("username" to "a@b.c", "email" to "a@b.c", "password" to "pw")).blockingGet()
        navigation.accept(LoginEmailAction(user))
        // Idling lets the navigation that follows log-in run; the server is closed before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
        assertEquals(R.id.homeFragment, at())
        assertEquals(user, app.userDatastore.currentUser)
    }
}
