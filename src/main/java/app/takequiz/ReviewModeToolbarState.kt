package app.takequiz

import com.cyriro.android.util.AccessibleText

/** The review-mode toolbar: its title and the question number, shown and read out. */
data class ReviewModeToolbarState(val title: String, val questionNumber: AccessibleText)
