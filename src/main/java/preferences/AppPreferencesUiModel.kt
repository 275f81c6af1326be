package preferences

/** What the app-preferences screen shows: the submit-answers choice, and whether reset is enabled. */
data class AppPreferencesModel(val showSubmitAnswers: Boolean, val resetEnabled: Boolean)
