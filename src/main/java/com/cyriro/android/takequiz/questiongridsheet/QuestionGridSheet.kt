package com.cyriro.android.takequiz.questiongridsheet

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The take-quiz question grid sheet: its pager of question pages (d0). */
class QuestionGridSheet : BottomSheetDialogFragment() {
    lateinit var d0: ViewPager2
}
