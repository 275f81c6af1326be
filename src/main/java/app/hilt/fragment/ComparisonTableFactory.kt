/*
 * Builds the fixed rows of the comparison table from string resources. Each visible text is paired
 * with a spoken description for accessibility.
 */
package app.hilt.fragment

import android.content.res.Resources
import com.cyriro.android.R
import com.cyriro.android.util.AccessibleText
import comparison.CheckmarkRow
import comparison.ComparisonRow
import comparison.ListFeatureRow
import comparison.ListSectionHeaderRow
import comparison.NumberRow
import comparison.SectionHeaderRow

/** Makes the rows of the free-against-premium comparison table; [variant] 0 is the choose-plan screen's table. */
class ComparisonTableFactory(val variant: Int) {
    /**
     * Every call returns the same nine rows, in display order.
     */
    fun create(resources: Resources): List<ComparisonRow> {
        // Pairs the visible text with a description, formatting resource description with that
        // text as its one argument.
        fun text(id: Int, description: Int) = resources.getString(id).let { AccessibleText(it, resources.getString(description, it)) }
        // free = true marks a tool both plans have and picks the in-both description; false marks
        // a premium-only tool and picks the in-premium description.
        fun checkmark(id: Int, free: Boolean) =
            CheckmarkRow(text(id, if (free) R.string.comparison_in_both else R.string.comparison_in_premium), free)
        // Every premium list item uses the check icon and the in-premium description.
        fun feature(id: Int) = ListFeatureRow(text(id, R.string.comparison_in_premium), R.drawable.ic_comparison_check)
        // These three strings are read once and reused, both as the number row's cells and inside
        // its spoken description.
        val questions = resources.getString(R.string.comparison_practice_questions)
        val free = resources.getString(R.string.comparison_free_questions)
        val premium = resources.getString(R.string.comparison_all_questions)
        // The two headers are spoken exactly as written. Their boolean differs: false for the
        // study-tools header and true for the premium-includes list header.
        return listOf(
            SectionHeaderRow(resources.getString(R.string.comparison_study_tools).let { AccessibleText(it, it) }, false),
            checkmark(R.string.comparison_question_of_the_day, true),
            checkmark(R.string.comparison_quick_quiz, true),
            checkmark(R.string.comparison_level_up, false),
            checkmark(R.string.comparison_mock_exam, false),
            NumberRow(AccessibleText(questions, resources.getString(R.string.comparison_numbers, questions, free, premium)), free, premium),
            ListSectionHeaderRow(resources.getString(R.string.comparison_premium_includes).let { AccessibleText(it, it) }, true),
            feature(R.string.comparison_missed_questions),
            feature(R.string.comparison_subject_stats)
        )
    }
}
