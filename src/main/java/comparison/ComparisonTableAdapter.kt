/*
 * Turns a list of comparison rows into RecyclerView items of five kinds, each tied to one layout,
 * one binding and one view holder class. ListAdapter keeps the list. getItemViewType reads a
 * number from each row, and onCreateViewHolder picks the layout and holder for that number.
 * onBindViewHolder then matches on the row's class and requires the holder made for it. Creating a
 * holder first checks that the layout has every required child id and throws naming the first one
 * missing. Binding writes text, the accessibility description, icons, checkmark visibility and
 * padding, and it rewrites padding on every bind because holders are recycled across rows.
 */
package comparison

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.work.state.HeaderRowBinding
import app.work.state.MultiActionHandler
import app.work.state.NumberRowBinding
import com.bumptech.glide.d_2
import com.cyriro.android.R
import com.google.android.gms.internal.measurement.y0_2
import quiz.state.ExamHeaderBinding

/**
 * Keeps no state of its own; both callbacks below read rows only through getItem(position) on the
 * list ListAdapter holds.
 */
class ComparisonTableAdapter : ListAdapter<ComparisonRow, ComparisonViewHolder>(ComparisonRow.DIFF_CALLBACK) {
    /**
     * The returned number selects a case in onCreateViewHolder. Each row class passes a fixed
     * number to ComparisonRow, e.g. NumberRow passes 2, which matches case 2, where
     * NumberViewHolder is built.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * Every case either returns a holder or throws, so a layout that lacks a required child fails
     * when the holder is created, before any row is bound to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComparisonViewHolder {
        when (viewType) {
            0 -> {
                // This layout must contain columnDivider, freeColumn, premiumColumn and text, but
                // only the root and text are passed into the binding; the other three are checked
                // for presence and then dropped.
                val view = y0_2.g(parent, R.layout.comparison_section_header_row, parent, false)
                // Each required child is checked in layout order; the first missing one is reported.
                var missingId = R.id.columnDivider
                if (ViewBindings.findChildViewById(view, R.id.columnDivider) != null) {
                    missingId = R.id.freeColumn
                    if (ViewBindings.findChildViewById(view, R.id.freeColumn) as TextView? != null) {
                        missingId = R.id.premiumColumn
                        if (ViewBindings.findChildViewById(view, R.id.premiumColumn) as TextView? != null) {
                            missingId = R.id.text
                            val text = ViewBindings.findChildViewById(view, R.id.text) as TextView?
                            if (text != null) {
                                val binding = HeaderRowBinding(view as ConstraintLayout, 7, text)
                                return SectionHeaderViewHolder(binding)
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null. missingId is advanced just
                // before each lookup, so it names the failed one: e.g. with columnDivider present
                // and freeColumn absent, it still holds R.id.freeColumn.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Six children are checked here, but only freeCheckmark and text go into the
                // binding, so onBindViewHolder can change just those two views.
                val view = y0_2.g(parent, R.layout.comparison_checkmark_row, parent, false)
                var missingId = R.id.columnDivider
                if (ViewBindings.findChildViewById(view, R.id.columnDivider) != null) {
                    missingId = R.id.freeColumn
                    if (ViewBindings.findChildViewById(view, R.id.freeColumn) as TextView? != null) {
                        missingId = R.id.freeCheckmark
                        val freeCheckmark = ViewBindings.findChildViewById(view, R.id.freeCheckmark) as ImageView?
                        if (freeCheckmark != null) {
                            missingId = R.id.premiumColumn
                            if (ViewBindings.findChildViewById(view, R.id.premiumColumn) as TextView? != null) {
                                missingId = R.id.premiumCheckmark
                                if (ViewBindings.findChildViewById(view, R.id.premiumCheckmark) as ImageView? != null) {
                                    missingId = R.id.text
                                    val text = ViewBindings.findChildViewById(view, R.id.text) as TextView?
                                    if (text != null) {
                                        val binding = ExamHeaderBinding(view as ConstraintLayout, freeCheckmark, text, 11)
                                        return CheckmarkViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                // The number row keeps freeNumber, premiumNumber and text, and bind fills both
                // number views straight from the row's strings.
                val view = y0_2.g(parent, R.layout.comparison_number_row, parent, false)
                var missingId = R.id.columnDivider
                if (ViewBindings.findChildViewById(view, R.id.columnDivider) != null) {
                    missingId = R.id.freeColumn
                    if (ViewBindings.findChildViewById(view, R.id.freeColumn) as TextView? != null) {
                        missingId = R.id.freeNumber
                        val freeNumber = ViewBindings.findChildViewById(view, R.id.freeNumber) as TextView?
                        if (freeNumber != null) {
                            missingId = R.id.premiumColumn
                            if (ViewBindings.findChildViewById(view, R.id.premiumColumn) as TextView? != null) {
                                missingId = R.id.premiumNumber
                                val premiumNumber = ViewBindings.findChildViewById(view, R.id.premiumNumber) as TextView?
                                if (premiumNumber != null) {
                                    missingId = R.id.text
                                    val text = ViewBindings.findChildViewById(view, R.id.text) as TextView?
                                    if (text != null) {
                                        val binding = NumberRowBinding(view as ConstraintLayout, freeNumber, premiumNumber, text, 5)
                                        return NumberViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                // This layout has no children to check because its root itself must be a TextView;
                // the cast below throws ClassCastException if it is not.
                val view = y0_2.g(parent, R.layout.comparison_list_section_header_row, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val binding = MultiActionHandler(24, view as TextView)
                return ListSectionHeaderViewHolder(binding)
            }
            4 -> {
                // Only columnDivider and text are required, and the binding class is the same
                // HeaderRowBinding used by case 0.
                val view = y0_2.g(parent, R.layout.comparison_list_feature_row, parent, false)
                var missingId = R.id.columnDivider
                if (ViewBindings.findChildViewById(view, R.id.columnDivider) != null) {
                    missingId = R.id.text
                    val text = ViewBindings.findChildViewById(view, R.id.text) as TextView?
                    if (text != null) {
                        val binding = HeaderRowBinding(view as ConstraintLayout, 7, text)
                        return FeatureViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw IllegalArgumentException(y0_2.j(viewType, "Invalid viewType for ComparisonTableAdapter: "))
        }
    }

    /**
     * Matches on the row's class rather than its view type. Both come from the same row, so the
     * holder from onCreateViewHolder is the one each require expects, and a mismatch throws
     * IllegalArgumentException. A row class not listed here has nothing bound.
     */
    override fun onBindViewHolder(holder: ComparisonViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is SectionHeaderRow -> {
                // require also smart-casts holder, which lets the code below reach the binding and
                // sectionSpacingPadding of SectionHeaderViewHolder.
                require(holder is SectionHeaderViewHolder)

                with(holder.binding) {
                    // The whole row is described with the accessibility string, while the visible
                    // label uses the default string, so the two can differ.
                    root.contentDescription = row.text.accessibility
                    text.text = row.text.default
                }

                // Both branches set the top padding because holders are recycled. Without the
                // else, a header once bound with spacing would keep that gap when reused for a row
                // without it.
                if (row.includeSectionSpacing) {
                    with(holder.binding.root) {
                        updatePadding(top = holder.sectionSpacingPadding)
                    }
                } else {
                    with(holder.binding.root) {
                        updatePadding(top = 0)
                    }
                }
            }
            is CheckmarkRow -> {
                require(holder is CheckmarkViewHolder)

                with(holder.binding) {
                    root.contentDescription = row.text.accessibility
                    text.text = row.text.default
                    freeCheckmark.isVisible = row.freeCheckmarkIsVisible
                }

                // The branch depends only on d_2.F's result for the text view and the default
                // string. Above 1 gives multiLinePadding, e.g. a result of 2; otherwise, such as
                // 1, it gives singleLinePadding. Top and bottom are both set each time, so a
                // recycled holder never keeps the other size.
                if (d_2.F(holder.binding.text, row.text.default) > 1) {
                    holder.binding.text.updatePadding(top = holder.multiLinePadding, bottom = holder.multiLinePadding)
                } else {
                    holder.binding.text.updatePadding(top = holder.singleLinePadding, bottom = holder.singleLinePadding)
                }
            }
            is NumberRow -> {
                require(holder is NumberViewHolder)

                with(holder.binding) {
                    root.contentDescription = row.text.accessibility
                    text.text = row.text.default
                    freeNumber.text = row.freeNumberText
                    premiumNumber.text = row.premiumNumberText
                }

                // Same padding choice as the checkmark row, made for the number row's text view
                // with the number row's own padding values.
                if (d_2.F(holder.binding.text, row.text.default) > 1) {
                    holder.binding.text.updatePadding(top = holder.multiLinePadding, bottom = holder.multiLinePadding)
                } else {
                    holder.binding.text.updatePadding(top = holder.singleLinePadding, bottom = holder.singleLinePadding)
                }
            }
            is ListSectionHeaderRow -> {
                require(holder is ListSectionHeaderViewHolder)

                // The whole AccessibleText goes to d_2.S with the root TextView, rather than being
                // split here into visible text and a content description as the other rows do.
                d_2.S(holder.binding.root, row.text)

                // Top padding is written on every bind, either sectionSpacingPadding or 0, for the
                // same recycling reason as the section header.
                if (row.includeSectionSpacing) {
                    with(holder.binding.root) {
                        updatePadding(top = holder.sectionSpacingPadding)
                    }
                } else {
                    with(holder.binding.root) {
                        updatePadding(top = 0)
                    }
                }
            }
            is ListFeatureRow -> {
                require(holder is FeatureViewHolder)

                with(holder.binding) {
                    root.contentDescription = row.text.accessibility
                    text.text = row.text.default
                    // Arguments are start, top, end and bottom. iconRes goes on the start edge and
                    // each 0 sets no drawable in that slot, so an icon left from an earlier bind
                    // is replaced every time.
                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        row.iconRes,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }
}
