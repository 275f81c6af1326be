package app.createaccount

import android.content.res.Resources
import app.account.CreateAccountCancelled
import app.account.CreateAccountFailure
import app.account.CreateAccountNeedsPlan
import app.account.CreateAccountSuccess
import app.base.BaseViewModel
import app.datastore.OnboardingStore
import app.datastore.UserDatastore
import app.examselection.ExamSelectionPath
import app.examselection.ExamSelectionPathHelper
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * A ViewModel that handles the state of the create account screen
 *
 * @property owner The owner of this screen
 * @property dataStore The session data store
 * @property onboardingStore The onboarding data store
 * @property resources The resources for this screen
 */
class CreateAccountViewModel(private val owner: ScreenOwner,
                                      val dataStore: UserDatastore,
                                      val onboardingStore: OnboardingStore,
                                      val resources: Resources
) : BaseViewModel<State, CreateAccountViewState>() {

    init {
        // Starts with an empty email and an idle submission, so reduce returns NoAction until the
        // submit state changes.
        setState(State(email = "", submitEmailState = SubmitEmailIdle))
    }

    /**
     * After a successful submit, the button shows loading and all controls stay locked. An error
     * state becomes the field error; any other state gives null.
     */
    override fun map(state: State): CreateAccountViewState {
        return CreateAccountViewState(
                submitEmailError = state.submitEmailState as? SubmitEmailError,
                submitIsLoading = state.submitEmailState is SubmitEmailSuccess,
                controlsEnabled = state.submitEmailState !is SubmitEmailSuccess
        )
    }

    override fun reduce(state: State): UiAction {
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

    /** What the screen shows of each new state. */
    val submitAttempts = state.map { map(it) }

    /** What the screen does next, once for each change of the submission's state. */
    val loginAttempts = state.distinctUntilChanged { it: State -> it.submitEmailState }.map { reduce(it) }.filter { it != NoAction }

    /**
     * Signs [email] up on the server (with a password of its own, as the account is reached by email) and logs the
     * new user in; ends in SubmitEmailSuccess with the path the account takes, or in the error's state.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitEmail(email: String, helper: ExamSelectionPathHelper): Observable<SubmitEmailState> =
        dataStore.parseApi.service.signUp(mapOf("username" to email, "email" to email, "password" to UUID.randomUUID().toString()))
            .doOnSuccess(ErrorMapper(this))
            .map { dataStore.loginUser(it, true) }
            .flatMap { ExamSelectionLoader(this, helper).apply(it) as Single<ExamSelectionPath> }
            .map { Operators.examPathEventMapper.apply(it) as SubmitEmailState }
            .onErrorReturn(ErrorMapper(this))
            .subscribeOn(dataStore.ioScheduler)
            .toObservable()
}
