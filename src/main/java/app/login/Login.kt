/*
 * Holds the login presenter's collaborators and the sealed set of actions the screen can end in.
 * Because LoginAction is sealed, a when over it can cover every case without an else.
 */
package app.login

import app.analytics2.AnalyticsTracker
import app.createaccount.LaunchView
import app.datastore.OnboardingSubmitter
import app.datastore.UserDatastore
import app.ui.KeyboardUtils
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.authentication.login.LoginFragment
import com.cyriro.android.chooseplan.common.ChoosePlanParams

/** The log-in screen's presenter: what the navigation kinds read of it. */
class LoginPresenter(
    val fragment: LoginFragment,
    val navigator: LaunchView,
    val onboardingStore: OnboardingSubmitter,
    val analytics: AnalyticsTracker
) {
    /**
     * Runs before any navigation away from the login screen.
     */
    companion object {
        /** Before the screen is left: the keyboard goes. */
        @JvmStatic
        fun beforeNavigate(presenter: LoginPresenter) {
            // binding is null once the view is gone, and then the keyboard step is skipped instead
            // of failing.
            presenter.fragment.binding?.let { KeyboardUtils.hideKeyboard(it.submit) }
        }
    }
}

/** The log-in screen's view model: its data store. */
class LoginViewModel(val dataStore: UserDatastore)

/** Where the log-in screen goes next. */
sealed interface LoginAction

/** Logged in with a password as [user]. */
data class LoginEmailAction(val user: ParseUser) : LoginAction

/** The actions that carry nothing. */
enum class LoginNoOpAction : LoginAction { FORGOT_PASSWORD, HOME, NONE }

/**
 * Moves on to the exam named examName, which is identified by examGuid.
 */
data class LoginExamAction(val examName: String, val examGuid: String) : LoginAction

/**
 * Opens the choose-plan screen with these params.
 */
data class LoginChoosePlanAction(val params: ChoosePlanParams) : LoginAction

/**
 * Opens purchase with the same params type that choose-plan uses.
 */
data class LoginPurchaseAction(val params: ChoosePlanParams) : LoginAction

/** A log-in link was sent to [email]. */
data class LoginSubmitAction(val email: String, val openedFromId: Long?) : LoginAction
