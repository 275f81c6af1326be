/*
 * Aliases the settings tab's input and view model for the settings menu, and lists every place a
 * menu item or deep link can lead.
 */
package settingsmenu

import com.cyriro.android.chooseplan.common.ChoosePlanParams

/** The settings menu is the settings tab: its state holds the signed-in user and the selected exam. */
typealias SettingsState = app.settings.SettingsTabInput
typealias SettingsViewModel = app.settings.SettingsTabViewModel

/** Routes the settings deep links. */
interface SettingsRouter

/** Where a settings menu item or deep link leads. */
sealed class SettingsDestination

/**
 * NoDestination lets a route say it leads nowhere without using null.
 */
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
/**
 * Only these two destinations carry data, the plan parameters and the address to open. The others
 * are single objects, compared by identity.
 */
data class ChoosePlan(val params: ChoosePlanParams) : SettingsDestination()
data class OpenUrl(val url: String) : SettingsDestination()
