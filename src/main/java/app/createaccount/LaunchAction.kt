/*
 * Defines the launch flow's next steps as one sealed hierarchy, so a when over LaunchAction can
 * list every case.
 */
package app.createaccount

import com.cyriro.android.chooseplan.common.ChoosePlanParams

/** Where the launch flow goes next (CreateAccountViewModel.reduce's UiAction; dispatch4 MultiDispatcher kind 20 goes there). */
sealed class LaunchAction

/** Create an account. */
object CreateAccountAction : LaunchAction()

/** Choose a plan for the exam in [params]. */
data class ChoosePlanAction(val params: ChoosePlanParams) : LaunchAction()

/** The account is ready: on to the main screen. */
object HomeAction : LaunchAction() {
    /**
     * Returns the object itself, for callers that use the INSTANCE name.
     */
    val INSTANCE get() = this
}

/** Nothing to do. */
object UnknownLaunchAction : LaunchAction()

/** The state that CreateAccountViewModel holds. */
typealias CreateAccountState = State
