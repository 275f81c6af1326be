/*
 * View holders for the comparison rows, one per binding type, all sharing paddings converted from
 * dp to pixels when the holder is built.
 */
package comparison

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.work.state.HeaderRowBinding
import app.work.state.MultiActionHandler
import app.work.state.NumberRowBinding
import quiz.state.ExamHeaderBinding

/** A holder of a comparison row; the paddings are in pixels. */
abstract class ComparisonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * At density 3, 24dp is 72px, 12dp is 36px and 8dp is 24px.
     */
    val sectionSpacingPadding = dp(24)
    val singleLinePadding = dp(12)
    val multiLinePadding = dp(8)

    /**
     * Reads the density from itemView, which the superclass constructor sets before these fields
     * are initialised. toInt truncates, so 8dp at density 1.33 is 10px.
     */
    private fun dp(value: Int) = (value * itemView.resources.displayMetrics.density).toInt()
}

/**
 * SectionHeaderViewHolder and FeatureViewHolder use the same HeaderRowBinding; only the class
 * tells them apart.
 */
class SectionHeaderViewHolder(val binding: HeaderRowBinding) : ComparisonViewHolder(binding.root)

class CheckmarkViewHolder(val binding: ExamHeaderBinding) : ComparisonViewHolder(binding.root)

class NumberViewHolder(val binding: NumberRowBinding) : ComparisonViewHolder(binding.root)

class ListSectionHeaderViewHolder(val binding: MultiActionHandler) : ComparisonViewHolder(binding.root)

class FeatureViewHolder(val binding: HeaderRowBinding) : ComparisonViewHolder(binding.root)

/** The list section header row's root: the TextView that MultiActionHandler type 24 holds. */
val MultiActionHandler.root: TextView get() = getRoot() as TextView
