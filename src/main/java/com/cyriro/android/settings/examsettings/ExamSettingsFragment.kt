/*
 * Holds the exam-settings screen's nullable binding and a controls flag that starts true, with no
 * lifecycle code of its own.
 */
package com.cyriro.android.settings.examsettings

import androidx.fragment.app.Fragment
import databinding.ExamSettingsBinding

/** The exam-settings screen; its controls are locked while [controlsEnabled] is false. */
class ExamSettingsFragment : Fragment() {
    var binding: ExamSettingsBinding? = null
    var controlsEnabled = true
}
