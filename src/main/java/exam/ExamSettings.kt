/*
 * Declares the exam-settings screen's displayed state, its two actions and the picker interface.
 * The view model only holds a link opener and a picker.
 */
package exam

import app.util.BrowserUtil
import com.cyriro.android.util.AccessibleText

/** What the exam-settings screen shows. */
data class ExamSettingsState(
    val examName: String,
    val examSubtitle: String,
    val info: String,
    val infoVisible: Boolean,
    val changeExamLabel: String,
    val version: String,
    val status: String,
    val statusVisible: Boolean,
    val detail: String,
    val error: String,
    val errorVisible: Boolean,
    val newExamVersionAvailable: Boolean,
    val learnMoreLabel: AccessibleText,
    val learnMoreIcon: Int?,
    val controlsEnabled: Boolean,
)

/** An effect of the exam-settings screen. */
interface ExamSettingsAction

/**
 * The constant names are lower camel case, so their name values read "showQuestionSources" and
 * "changeExam".
 */
enum class ExamSettingsActions : ExamSettingsAction { showQuestionSources, changeExam }

/** Shows the exam picker. */
interface ExamPicker {
    fun show()
}

/** The exam-settings screen's view model: opens links and the exam picker. */
class ExamSettingsViewModel(val linkOpener: BrowserUtil, val examPicker: ExamPicker)
