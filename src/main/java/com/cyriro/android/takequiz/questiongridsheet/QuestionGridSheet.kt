package com.cyriro.android.takequiz.questiongridsheet

import androidx.viewpager2.widget.ViewPager2
import app.questiongrid.QuestionGridTab
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import gridtabs.TabHeader

/** The take-quiz question grid sheet: its tabs with their counts, its grid's items and its pager of question pages (d0). */
class QuestionGridSheet : BottomSheetDialogFragment() {
    class Binding(val tabs: TabLayout)

    /** The grid's items, as the sheet's bind gives them. */
    class GridAdapter {
        var items: List<Any> = emptyList()
            private set

        fun update(items: List<Any>) {
            this.items = items
        }
    }

    lateinit var d0: ViewPager2
    lateinit var binding: Binding
    val tabViews = mutableMapOf<QuestionGridTab, TabHeader>()
    val gridAdapter = GridAdapter()

    /** How long a bind waits before it scrolls the pager to the state's page. */
    val scrollDelayMs = 300L
}
