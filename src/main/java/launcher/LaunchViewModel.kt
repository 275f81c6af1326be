/*
 * Declares the launcher's navigation actions and a view model that records the events it sends to
 * home.
 */
package launcher

import home.HomeParams

/** A navigation of the launcher (app.launch.support.ActionDispatcher kind 1). */
sealed class LaunchAction

data class StartQuiz(val params: Any?) : LaunchAction()
data class OpenQuiz(val params: Any?) : LaunchAction()
/**
 * CloseQuiz and NoAction are single objects, so any check on them is an identity check.
 */
object CloseQuiz : LaunchAction()
object NoAction : LaunchAction()

/** The launcher's view model: its navigator (the activity) and the events it posts to home. */
class LaunchViewModel(val navigator: Any) {
    val homeEvents = HomeEvents()

    class HomeEvents {
        val posted = ArrayList<HomeParams>()

        // Appends in call order. Equal params posted twice are kept twice.
        fun post(params: HomeParams) {
            posted.add(params)
        }
    }
}
