/*
 * Defines what the settings tab displays: the exam card, the four study-plan card variants under
 * the sealed LoadedState, the settings list rows with their footer, and the sealed action type.
 * Because the parents are sealed, a when over them can be exhaustive without an else branch.
 */
package app.settings

import com.cyriro.android.util.AccessibleText

/** The selected exam's card. */
data class ExamCardRow(
    val isExamOutdated: Boolean,
    val examTitleText: String,
    val examUpdateAvailableText: String,
    val bookmarksText: AccessibleText,
    val lastUpdatedText: String,
    val lastUpdatedVisibility: Boolean,
    val examStudyMode: Boolean,
)

/** The study-plan card, by the user's plan for the exam. */
sealed class LoadedState

data class StudyPlanRenewal(
    val descriptionColor: Int,
    val buttonText: Int,
    val buttonIcon: Int,
    val titleText: String,
    val descriptionText: String,
    val isButtonVisible: Boolean,
) : LoadedState()

data class StudyPlanPrompt(val descriptionText: String, val titleText: String, val expiresWithinFiveYears: Boolean) : LoadedState()

data class StudyPlanMessage(val titleTextResId: Int, val titleText: String, val descriptionText: String) : LoadedState()

data class StudyPlanSubscribed(
    val contentText: String,
    val buttonText: Int,
    val isSubscribed: Boolean,
    val availablePlanExamTitleText: String,
    val availablePlanDescriptionText: CharSequence,
    val isDescriptionVisible: Boolean,
) : LoadedState()

/** A row of the settings list: an item, or nothing in its place. */
sealed class SettingsRow

data class SettingsItemRow(val icon: Int, val text: Int, val id: Int, val showDivider: Boolean) : SettingsRow()

/**
 * An object, so every use is the same instance and matching it is a plain equality check.
 */
object ResultListener : SettingsRow()

/**
 * Does not extend SettingsRow, so it cannot be placed in a list typed by SettingsRow.
 */
data class FooterRow(val text: String)

/** What the settings tab asks to be done. */
sealed class SettingsTabAction
