package app.createaccount

import com.cyriro.android.chooseplan.common.ChoosePlanParams

/** What the screen does after a submission, as CreateAccountViewModel.reduce decides. */
sealed class UiAction

object ShowAccountCreated : UiAction()

data class ShowCreateAccountError(val title: String, val message: String) : UiAction()

data class NavigateToChoosePlan(val params: ChoosePlanParams) : UiAction()

object CloseScreen : UiAction()

data class ContinueWithEmail(val email: String) : UiAction()

object NoAction : UiAction()
