package app.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/** View binding of the study-reminders screen. */
class StudyRemindersBinding(
    val toolbar: Toolbar,
    val noPermissionIcon: View,
    val noPermissionLabel: TextView,
    val openSettings: View,
    val recyclerView: RecyclerView,
)
