/*
 * Shows scores in two steps: bind only stores the scores, and nothing changes on screen until
 * refresh rebuilds the lines. Callers therefore call bind and then refresh.
 */
package com.cyriro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch.MockExamScores

/** The user's mock exam scores under a title, one line each. */
class MockExamScoresView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val titleView = TextView(context)
    private var scores: MockExamScores? = null

    init {
        orientation = VERTICAL
        addView(titleView)
    }

    fun setTitleText(title: CharSequence) {
        titleView.text = title
    }

    fun bind(scores: MockExamScores) {
        this.scores = scores
    }

    /** Shows the bound scores again, one line a score after the title. */
    fun refresh() {
        // Child 0 is the title, so every child after it is removed before the lines are added
        // again. With only the title present, the count is 0 and nothing is removed.
        removeViews(1, childCount - 1)
        // A score of 72 shows as "72%". With nothing bound, no lines are added.
        scores?.scores?.forEach { addView(TextView(context).apply { text = "$it%" }) }
    }
}
