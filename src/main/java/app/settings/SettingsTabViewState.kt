/*
 * Holds what the settings tab renders: greeting, exam card, optional study plan card, item rows
 * and footer.
 */
package app.settings

data class SettingsTabViewState(
    val examNameText: String,
    val titleText: String,
    val titleMaxLines: Int,
    val subtitleText: String,
    val subtitleVisibility: Int,
    val examCardRow: ExamCardRow,
    val studyPlanCardRow: LoadedState?,
    val itemRows: List<SettingsRow>,
    val footerRow: FooterRow
)
