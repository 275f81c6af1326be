package appsettings

/** The app's theme: the device's, dark or light. */
enum class DisplayMode { AUTO, DARK_MODE, LIGHT_MODE }

/** When a quiz shows whether an answer was right: as the user goes, or at the end. */
enum class ShowAnswersMode { AS_I_GO, AT_THE_END }

/** The order of the subjects in a quiz's results. */
enum class SubjectOrder { ALPHABETICAL, HIGHEST_TO_LOWEST_SCORE, LOWEST_TO_HIGHEST_SCORE }

/** Whether a chosen answer is submitted at once or with a button. */
enum class SubmitAnswersMode { AUTOMATIC, MANUAL }
