/*
 * Runs the create-account screen end to end inside LaunchActivity against a server started for
 * each test. The tests follow navigation to home, to plan choice or to login, and check errors
 * shown inline. CreateAccountRulesTest then checks the view model's reduce and map and the
 * ErrorMapper on their own: each submit outcome becomes exactly one action, and only a success
 * still being followed up locks the controls.
 */
package app.createaccount

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import app.account.CreateAccountCancelled
import app.account.CreateAccountFailure
import app.account.CreateAccountNeedsPlan
import app.account.CreateAccountSuccess
import app.datastore.OnboardingStore
import app.examselection.ExamSelectionPath
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.authentication.createaccount.CreateAccountFragment
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.util.AccessibleText
import datastore.ErrorCode
import datastore.ExamException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ParseServerStandIn
import tracking.AnalyticsManager

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {
    /**
     * Fields are initialized in order, so the server is up and server.url is set before the
     * activity below is built.
     */
    private val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
    private val app = RuntimeEnvironment.getApplication() as ContainerApplication
    private val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    /**
     * A getter that looks the fragment up on every read, because navigation replaces it. The cast
     * fails if another screen is primary.
     */
    private val screen get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment as CreateAccountFragment

    @After
    fun stop() = server.close()

    private fun waitFor(done: () -> Boolean) {
        // Each round first idles the main looper so posted work runs before the check. 500 rounds
        // with a 10 ms sleep allow roughly five seconds before the test gives up.
        repeat(500) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    private fun submit(email: String) {
        val binding = screen.binding!!
        // The text goes into the field inside the email view's nested binding, as typing would put
        // it.
        binding.email.binding.textField.setText(email)
        binding.submit.performClick()
    }

    private fun at() = activity.navController.currentDestination?.id

    @Test
    fun submittingANewEmailCreatesTheAccountAndMovesOn() {
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Showing the keyboard first lets the test check that submitting hides it.
        imm.showSoftInput(screen.binding!!.email.binding.textField, 0)
        // Subscribed before submitting, so the loading state emitted during the request is
        // recorded.
        val shown = screen.viewModel.submitAttempts.test()
        submit("new@example.com")
        assertFalse(shadowOf(imm).isSoftInputVisible)
        waitFor { at() == R.id.homeFragment }
        // While the request runs, the submit button shows loading and the controls are disabled.
        assertTrue(CreateAccountViewState(null, submitIsLoading = true, controlsEnabled = false) in shown.values())
        assertTrue(server.users.values.any { it.email == "new@example.com" })
        assertEquals("new@example.com", app.userDatastore.currentUser?.email)
        // The current user is also written to the app file named "User".
        assertTrue("User" in app.fileList())
        assertTrue(OnboardingStore(app).accountCreated)
        assertTrue(AnalyticsManager.amplitude!!.events.any { it.second?.get("screenName") == "Onboarding Create Account" })
    }

    @Test
    fun anExamWithoutAPlanLeadsToChoosingAPlan() {
        // With an exam selected that has no plan, success leads to choosing a plan, and the exam
        // is passed in the params.
        val exam = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)
        app.selectedExamData.currentExamData = exam
        submit("plan@example.com")
        waitFor { at() == R.id.choosePlanFragment }
        val params = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<ChoosePlanParams>("Params")
        assertEquals(ChoosePlanParams(exam, isPurchaseSuccess = true, isFloating = true), params)
    }

    @Test
    fun aTakenEmailContinuesToLogInWithIt() {
        // A user who already holds this email on the server makes the email taken, so the screen
        // continues to login with it.
        server.users["u0"] = ParseServerStandIn.User("u0", "taken@example.com", "taken@example.com", "secret")
        submit("taken@example.com")
        waitFor { at() == R.id.loginFragment }
        assertEquals("taken@example.com", activity.navController.currentBackStackEntry!!.arguments!!.getString("email"))
    }

    @Test
    fun anEmptyEmailShowsTheGenericError() {
        // An empty email is refused with the generic error, not a field error. The button is
        // enabled again and the screen stays put.
        submit("")
        val error = screen.binding!!.inlineError
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.create_account_generic_error), error.text)
        assertTrue(screen.binding!!.submit.isEnabled)
        assertEquals(R.id.createAccountFragment, at())
    }

    @Test
    fun theToolbarBackLeavesAScreenOfTheGraphAndContinueStillMovesOn() {
        // The toolbar's navigation button is found as its ImageButton child.
        val toolbar = screen.binding!!.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        ShadowLooper.idleMainLooper()
        // Either outcome is accepted: the activity finishing or the screen staying. Submitting
        // afterwards must still reach home.
        assertTrue(activity.isFinishing || at() == R.id.createAccountFragment)
        submit("back@example.com")
        waitFor { at() == R.id.homeFragment }
    }
}

@RunWith(RobolectricTestRunner::class)
class CreateAccountRulesTest {
    private val app = RuntimeEnvironment.getApplication() as ContainerApplication
    /**
     * A ScreenOwner with no members overridden, so reduce, map and the ErrorMapper are exercised
     * without a screen.
     */
    private val viewModel = CreateAccountViewModel(object : ScreenOwner {}, app.userDatastore, OnboardingStore(app), app.resources)
    private val exam = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)

    @Test
    fun reduceTurnsEachOutcomeIntoOneAction() {
        fun reduce(s: SubmitEmailState) = viewModel.reduce(State("a@b.c", s))
        assertEquals(ShowAccountCreated, reduce(SubmitEmailComplete(CreateAccountSuccess)))
        assertEquals(ShowCreateAccountError("T", "M"), reduce(SubmitEmailComplete(CreateAccountFailure("T", "M"))))
        assertEquals(NavigateToChoosePlan(ChoosePlanParams(exam, isPurchaseSuccess = true, isFloating = true)),
            reduce(SubmitEmailComplete(CreateAccountNeedsPlan(exam))))
        assertEquals(CloseScreen, reduce(SubmitEmailComplete(CreateAccountCancelled)))
        // An outcome the reducer doesn't know gives NoAction instead of failing.
        assertEquals(NoAction, reduce(SubmitEmailComplete("other")))
        assertEquals(ContinueWithEmail("a@b.c"), reduce(SubmitEmailNone))
        assertEquals(NoAction, reduce(SubmitEmailIdle))
    }

    @Test
    fun mapLocksTheScreenOnlyWhileASuccessIsBeingFollowedUp() {
        val error = SubmitEmailError(ErrorField.EMAIL, AccessibleText("e", "e"))
        // Only a success being followed up shows loading with the controls disabled. An error is
        // kept in the view state with the controls enabled.
        assertEquals(CreateAccountViewState(null, true, false), viewModel.map(State("", SubmitEmailSuccess(ExamSelectionPath(null, false)))))
        assertEquals(CreateAccountViewState(error, false, true), viewModel.map(State("", error)))
        assertEquals(CreateAccountViewState(null, false, true), viewModel.map(State("", SubmitEmailIdle)))
    }

    @Test
    fun errorMapperSendsTakenAccountsOnAndShowsAnythingElseAsTheGenericError() {
        val mapper = ErrorMapper(viewModel)
        // A taken username or a taken email maps to SubmitEmailNone, which reduce turns into
        // ContinueWithEmail, the route to login.
        assertEquals(SubmitEmailNone, mapper.apply(ExamException(ErrorCode.USERNAME_TAKEN, null)))
        assertEquals(SubmitEmailNone, mapper.apply(ExamException(ErrorCode.EMAIL_TAKEN, null)))
        val generic = app.getString(R.string.create_account_generic_error)
        // Other server codes and non-server errors alike show the generic string as both the text
        // and the accessibility text, with no field marked. The server's own message "bad" is not
        // shown.
        val expected = SubmitEmailError(ErrorField.NONE, AccessibleText(generic, generic))
        assertEquals(expected, mapper.apply(ExamException(ErrorCode.OTHER, "bad")))
        assertEquals(expected, mapper.apply(java.io.IOException("offline")))
    }
}
