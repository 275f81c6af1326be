/*
 * Looks up the settings tab's views from an already inflated root, once, when the binding is
 * built.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cyriro.android.R

/** View binding of the settings tab: welcome, exam card, study-plan card, item rows and footer. */
class SettingsTabBinding(val root: View) {
    /**
     * Each property is read from root at construction, in declaration order; a missing id fails
     * then, not on first use.
     */
    val welcomeTitle: TextView = root.findViewById(R.id.welcomeTitle)
    val welcomeSubtitle: TextView = root.findViewById(R.id.welcomeSubtitle)
    val examTitle: TextView = root.findViewById(R.id.examTitle)
    val examUpdateAvailable: TextView = root.findViewById(R.id.examUpdateAvailable)
    val examBookmarks: TextView = root.findViewById(R.id.examBookmarks)
    val examLastUpdated: TextView = root.findViewById(R.id.examLastUpdated)
    val studyPlanCard: View = root.findViewById(R.id.studyPlanCard)
    val studyPlanTitle: TextView = root.findViewById(R.id.studyPlanTitle)
    val studyPlanDescription: TextView = root.findViewById(R.id.studyPlanDescription)
    val studyPlanButton: Button = root.findViewById(R.id.studyPlanButton)
    val settingsItems: LinearLayout = root.findViewById(R.id.settingsItems)
    val footer: TextView = root.findViewById(R.id.footer)
}
