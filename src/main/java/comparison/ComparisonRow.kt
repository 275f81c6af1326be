/*
 * Each row subclass carries the view type its adapter uses, and one shared DiffUtil callback
 * compares the rows.
 */
package comparison

import androidx.recyclerview.widget.DiffUtil

/** A row of the free-against-premium comparison table; [viewType] picks its layout in ComparisonTableAdapter. */
sealed class ComparisonRow(val viewType: Int) {
    companion object {
        /** Rows are the same item and the same content when they are equal. */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ComparisonRow>() {
            // Both checks are plain equality, so an edited row counts as one removal plus one
            // insertion rather than as a change.
            override fun areItemsTheSame(oldItem: ComparisonRow, newItem: ComparisonRow) = oldItem == newItem

            override fun areContentsTheSame(oldItem: ComparisonRow, newItem: ComparisonRow) = oldItem == newItem
        }
    }
}
