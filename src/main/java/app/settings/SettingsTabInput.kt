/*
 * Gathers everything the settings tab is built from into one value. Extension properties expose
 * the input's fields under the names the tab reads them by. ResourceSource backs texts, dates and
 * exam lists with one Resources, and returns itself as both textFormatter and errorMapper, so all
 * three roles share the same instance and formats.
 */
package app.settings

import android.content.res.Resources
import app.subscription.Subscription
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.AppBundle
import com.cyriro.android.api.common.ExamMetadata
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.UserExamMetadata
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** What the settings tab is built from. */
data class SettingsTabInput(
    val user: ParseUser?,
    val appBundle: AppBundle?,
    val examData: ExamData?,
    val userExamMetadata: UserExamMetadata?,
    val subscriptions: List<Subscription>,
    val examUpdateAvailable: Boolean,
    val quizGuids: List<String>,
    val examQuizGuids: List<String>,
    val hasDifferentQuiz: Boolean,
    val studyType: String?,
)

/** The names the settings tab reads its input's values under. */
val ParseUser.displayName: String get() = username
val ExamData.examGuid: String get() = compositeKey.examGuid
/**
 * Lets a plain String be read through .value, the same way a ParseDate is.
 */
val String.value: String get() = this
val UserExamMetadata.endDate: ParseDate? get() = scheduledExamDate
val ParseDate.value get() = date

/** The settings tab's texts: resources, dates and lists of exams. */
class ResourceSource(val resources: Resources) {
    val textFormatter get() = this
    val errorMapper get() = this
    /**
     * A medium style in the device's locale; dateFormatter is this same instance.
     */
    val scheduledExamDateFormat: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val dateFormatter: DateTimeFormatter = scheduledExamDateFormat

    /**
     * Each exam's name, separated by separator; an empty list gives an empty string.
     */
    fun join(exams: List<ExamMetadata>, separator: String): CharSequence = exams.joinToString(separator) { it.name }
}
