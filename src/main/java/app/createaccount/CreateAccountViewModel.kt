package app.createaccount

import android.content.res.Resources
import app.account.CreateAccountCancelled
import app.account.CreateAccountFailure
import app.account.CreateAccountNeedsPlan
import app.account.CreateAccountSuccess
import app.base.BaseViewModel
import app.datastore.OnboardingStore
import app.datastore.SessionDataStore
import com.cyriro.android.chooseplan.common.ChoosePlanParams

/**
 * A ViewModel that handles the state of the create account screen
 *
 * @property owner The owner of this screen
 * @property datastore The session data store
 * @property onboardingStore The onboarding data store
 * @property resources The resources for this screen
 */
internal class CreateAccountViewModel(private val owner: ScreenOwner,
                                      private val datastore: SessionDataStore,
                                      private val onboardingStore: OnboardingStore,
                                      private val resources: Resources
) : BaseViewModel<CreateAccountViewModelState, CreateAccountViewState>() {

    init {
        // Starts with an empty email and an idle submission, so reduce returns NoAction until the
        // submit state changes.
        setState(CreateAccountViewModelState(email = "", submitEmailState = SubmitEmailIdle))
    }

    /**
     * After a successful submit, the button shows loading and all controls stay locked. An error
     * state becomes the field error; any other state gives null.
     */
    override fun map(state: CreateAccountViewModelState): CreateAccountViewState {
        return CreateAccountViewState(
                submitEmailError = state.submitEmailState as? SubmitEmailError,
                submitIsLoading = state.submitEmailState is SubmitEmailSuccess,
                controlsEnabled = state.submitEmailState !is SubmitEmailSuccess
        )
    }

    override fun reduce(state: CreateAccountViewModelState): UiAction {
        return with(owner) {
            when (val submitEmailState = state.submitEmailState) {
                is SubmitEmailComplete -> when (val value = submitEmailState.result) {
                    // Each completed result maps to exactly one action, and any other result type
                    // falls through to NoAction.
                    CreateAccountSuccess -> ShowAccountCreated
                    is CreateAccountFailure -> ShowCreateAccountError(value.title, value.message)
                    is CreateAccountNeedsPlan -> NavigateToChoosePlan(ChoosePlanParams(value.planData, isPurchaseSuccess = true, isFloating = true))
                    CreateAccountCancelled -> CloseScreen
                    else -> NoAction
                }
                // SubmitEmailNone passes the current email on to ContinueWithEmail.
                SubmitEmailNone -> ContinueWithEmail(state.email)
                else -> NoAction
            }
        }
    }
}
