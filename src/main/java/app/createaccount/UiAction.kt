/*
 * Gives the create-account screen's names to LaunchAction cases, and adds two cases of its own: an
 * error with title and message, and closing.
 */
package app.createaccount

/** What the screen does after a submission, as CreateAccountViewModel.reduce decides: a LaunchAction. */
typealias UiAction = LaunchAction

typealias ShowAccountCreated = HomeAction

data class ShowCreateAccountError(val title: String, val message: String) : LaunchAction()

typealias NavigateToChoosePlan = ChoosePlanAction

object CloseScreen : LaunchAction()

typealias ContinueWithEmail = GoToLogin

typealias NoAction = UnknownLaunchAction
