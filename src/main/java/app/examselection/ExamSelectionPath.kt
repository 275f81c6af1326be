package app.examselection

import com.cyriro.android.api.SelectedExamData.ExamData

/** Where a new account goes: the exam selected before sign-up, if any, and whether a plan for it is still needed. */
data class ExamSelectionPath(val examData: ExamData?, val needsPlan: Boolean)
