package settingsmenu

import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.chooseplan.common.ChoosePlanParams

/** The settings menu's state: the signed-in user and the selected exam. */
data class SettingsState(val user: ParseUser?, val selectedExam: ExamData?)

/** The settings menu's view model: its current state. */
interface SettingsViewModel {
    fun currentState(): Any?
}

/** Routes the settings deep links. */
interface SettingsRouter

/** Where a settings menu item or deep link leads. */
sealed class SettingsDestination

object NoDestination : SettingsDestination()
object DateSettings : SettingsDestination()
object Help : SettingsDestination()
object HelpCenter : SettingsDestination()
object QotdNotifications : SettingsDestination()
object SelectExam : SettingsDestination()
object Feedback : SettingsDestination()
object PrivacyPolicy : SettingsDestination()
object SaveForLater : SettingsDestination()
object TermsOfUse : SettingsDestination()
object ExamSettings : SettingsDestination()
object ExamDetailsSettings : SettingsDestination()
object NotificationSettings : SettingsDestination()
object QuizReviewSettings : SettingsDestination()
data class ChoosePlan(val params: ChoosePlanParams) : SettingsDestination()
data class OpenUrl(val url: String) : SettingsDestination()
