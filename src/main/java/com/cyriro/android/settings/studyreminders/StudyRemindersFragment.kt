/*
 * Holds the study-reminders screen's nullable binding and a reminders flag that starts off; its
 * ReminderItem list adapter comes in through the constructor.
 */
package com.cyriro.android.settings.studyreminders

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import app.databinding.StudyRemindersBinding
import app.reminders.ReminderItem

/** The study-reminders screen: its list [adapter] and whether reminders are on. */
class StudyRemindersFragment(val adapter: ListAdapter<ReminderItem, *>) : Fragment() {
    var binding: StudyRemindersBinding? = null
    var remindersEnabled = false
}
