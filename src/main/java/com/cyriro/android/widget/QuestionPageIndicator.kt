/*
 * Keeps the quiz's questions, the completed serials and the current index, together with indicator
 * sizes in pixels. An indicator is marked selected when its index is the current one.
 */
package com.cyriro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.takequiz.QuestionViewState

/** A row of one indicator per question of the quiz; the current question's indicator is selected. */
class QuestionPageIndicator(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var currentIndex = 0
    var questionCount = 0
    var questions: List<QuestionViewState> = emptyList()
    var completedQuestionSerials: List<String> = emptyList()
    /**
     * 4dp converted to whole pixels by the screen density; at density 2.75 this is 11.
     */
    val indicatorHeight = (4 * resources.displayMetrics.density).toInt()
    val indicatorSpacing = (4 * resources.displayMetrics.density).toInt()

    fun updateIndicator(view: ImageView, index: Int, currentIndex: Int) {
        view.isSelected = index == currentIndex
    }
}
