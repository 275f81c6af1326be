/*
 * Plain holders of a screen's views, filled through their constructors. AppPreferencesBinding can
 * also build itself by looking up its six views by id in an inflated root.
 */
package databinding

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyriro.android.R
import com.google.android.material.button.MaterialButton

/** View binding of the dashboard header. */
class DashboardHeaderBinding(
    val motionLayout: MotionLayout,
    val labelText: TextView,
    val headerTitle: TextView,
    val headerTitleSingleLine: TextView,
    val detailText: TextView,
)

/** View binding of a list screen. */
class ListingBinding(val listView: RecyclerView)

/** View binding of the app-preferences screen: its four option groups, its toolbar and the submit-answers text. */
class AppPreferencesBinding(
    val showAnswersRadioGroup: RadioGroup,
    val submitAnswersRadioGroup: RadioGroup,
    val subjectOrderRadioGroup: RadioGroup,
    val displayPreferenceRadioGroup: RadioGroup,
    val toolbar: Toolbar,
    val submitAnswersDescription: View,
) {
    companion object {
        /**
         * Each view type is inferred from the matching parameter, so a view of another type throws
         * ClassCastException. An id missing from the layout gives null, and the non-null parameter
         * makes that fail here with a NullPointerException rather than later.
         */
        fun bind(root: View) = AppPreferencesBinding(root.findViewById(R.id.showAnswersRadioGroup),
            root.findViewById(R.id.submitAnswersRadioGroup), root.findViewById(R.id.subjectOrderRadioGroup),
            root.findViewById(R.id.displayPreferenceRadioGroup), root.findViewById(R.id.toolbar),
            root.findViewById(R.id.submitAnswersDescription))
    }
}

/** View binding of a content sheet. */
class ContentSheetBinding(val titleText: TextView, val messageText: TextView, val footerText: TextView)

/** View binding of the exam-settings screen. */
class ExamSettingsBinding(
    val examNameText: TextView,
    val examSubtitleText: TextView,
    val infoText: TextView,
    val changeExamButton: MaterialButton,
    val versionText: TextView,
    val statusText: TextView,
    val detailText: TextView,
    val errorText: TextView,
    val newExamVersionAvailableGroup: View,
    val learnMore: MaterialButton,
    val toolbar: Toolbar,
    val versionSelector: View,
    val examSelector: View,
    val dateSelector: View,
)
