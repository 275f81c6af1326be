/*
 * Declares where the launch flow can go next, and the handler that carries those steps out on the
 * launch view.
 */
package launchflow

import android.content.Context
import app.createaccount.LaunchView
import app.datastore.UserDatastore
import app.util.SimpleDialogUtil
import com.cyriro.android.api.SelectedExamData.ExamData

/** Where the launch flow goes next. */
sealed class LaunchAction

/** The launch flow's actions that carry nothing. */
object LaunchActions {
    val openOnboarding: LaunchAction = Step()
    val restart: LaunchAction = Step()
    val showAlert: LaunchAction = Step()
    val idle: LaunchAction = Step()

    /**
     * Step is private and has no equals, so the four actions above are distinct and each matches
     * only itself under ==. Code outside this object cannot create more.
     */
    private class Step : LaunchAction()
}

data class ExamSelected(val examName: String, val examGuid: String) : LaunchAction()

data class PlanSelected(val examData: ExamData) : LaunchAction()

/** Carries out the launch flow's actions on [host]. */
class LaunchHandler(val host: LaunchView, val session: UserDatastore, val context: Context, val dialogs: SimpleDialogUtil)
