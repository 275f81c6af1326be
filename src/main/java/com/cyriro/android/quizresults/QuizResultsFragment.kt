/*
 * Declares the quiz-results screen's state: an adapter of four independent lists, each replaced
 * whole by update, a flag for whether the animation ran, and a filter-to-tab map the subclass
 * supplies.
 */
package com.cyriro.android.quizresults

import android.widget.TextView
import app.dispatch.ExamQuestionFilterEnum
import fragments.BindingFragment

/** The quiz-results screen: its question lists by filter and the tab of each filter. */
abstract class QuizResultsFragment : BindingFragment() {
    class ItemList {
        var items: List<Any> = emptyList()
            private set

        fun update(items: List<Any>) {
            this.items = items
        }
    }

    class ResultsAdapter {
        val allItems = ItemList()
        val correctItems = ItemList()
        val incorrectItems = ItemList()
        val flaggedItems = ItemList()
    }

    class FilterTab(val count: TextView)

    var didAnimate = false
    val adapter = ResultsAdapter()
    abstract val tabViews: Map<ExamQuestionFilterEnum, FilterTab>
}
