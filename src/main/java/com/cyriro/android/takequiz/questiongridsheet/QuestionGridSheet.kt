/*
 * Builds the question grid sheet entirely in code. The top is a TabLayout with one custom tab per
 * QuestionGridTab, each holding a title and a count TextView kept in tabViews. Below it sits a
 * fixed-height ViewPager2 whose pages are five-column grids. Every page shares the single
 * gridAdapter, so all pages show the same items, and a new list arrives through update. Tab
 * selections are published on onTabSelected and grid taps as question indexes on onQuestionTapped.
 */
package com.cyriro.android.takequiz.questiongridsheet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.content.ContextCompat
import app.questiongrid.GridItem
import app.questiongrid.GridPlaceholder
import app.questiongrid.QuestionGridTab
import com.cyriro.android.R
import com.google.android.material.tabs.TabLayout
import gridtabs.TabHeader
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The take-quiz question grid sheet (shown in the screen's questionGridOpen state): its four tabs with their counts
 * and a pager (d0) of one question grid a tab; a tap on a grid item sends that question's index.
 */
class QuestionGridSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Binding(val tabs: TabLayout)

    /** The grid's items, as the sheet's bind gives them: one square a question (or a placeholder text). */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Any> = emptyList()
            private set

        /**
         * The list is replaced and everything is redrawn; notifyDataSetChanged gives no item
         * animations but handles any change in size.
         */
        fun update(items: List<Any>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * Each cell is a centred TextView at least 96 px tall. The holder has no fields because
         * bind reads everything from the item.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { gravity = Gravity.CENTER; minHeight = 96 }) {}

        /**
         * onQuestionTapped belongs to the outer sheet, so taps on every page go to one subject.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            GridItems.bind(holder.itemView as TextView, items[position], onQuestionTapped)
    }

    /**
     * Emits the index stored on the tapped GridItem; placeholders emit nothing.
     */
    val onQuestionTapped = PublishSubject.create<Int>()
    /**
     * Emits the enum value at the selected tab's position, which matches the ordinal because init
     * adds the tabs in values() order.
     */
    val onTabSelected = PublishSubject.create<QuestionGridTab>()
    val gridAdapter = GridAdapter()
    /**
     * init fills this with one TabHeader per tab, wrapping that tab's count TextView so the owner
     * can set it.
     */
    val tabViews = mutableMapOf<QuestionGridTab, TabHeader>()
    var binding = Binding(TabLayout(context))
    /**
     * Swipes are turned off in init, so this pager changes page only from code.
     */
    @JvmField
    var d0 = ViewPager2(context)

    /** How long a bind waits before it scrolls the pager to the state's page. */
    val scrollDelayMs = 300L

    init {
        orientation = VERTICAL
        addView(binding.tabs)
        // Tabs are added in enum order, which is what values()[position] and
        // tabTitles[tab.ordinal] rely on.
        QuestionGridTab.values().forEach { tab ->
            val count = TextView(context)
            binding.tabs.addTab(binding.tabs.newTab().setCustomView(LinearLayout(context).apply {
                orientation = VERTICAL
                addView(TextView(context).apply { setText(GridItems.tabTitles[tab.ordinal]) })
                addView(count)
            }))
            tabViews[tab] = TabHeader(count)
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onTabSelected.onNext(QuestionGridTab.values()[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // There is one page per tab, each a RecyclerView created in onCreateViewHolder.
        // onBindViewHolder does nothing because every page already holds the shared gridAdapter.
        d0.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = QuestionGridTab.values().size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                RecyclerView(parent.context).apply {
                    // -1 is MATCH_PARENT in both directions, which ViewPager2 requires of its
                    // pages.
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    // The grid has five columns: for example, 12 items fill two rows of five and
                    // one row of two.
                    layoutManager = GridLayoutManager(parent.context, 5)
                    adapter = gridAdapter
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        d0.isUserInputEnabled = false
        // The height is 240 dp converted to pixels, which is 720 px at density 3.0; the width
        // matches the parent.
        addView(d0, LayoutParams(-1, (240 * resources.displayMetrics.density).toInt()))
    }
}

/** How the sheet shows its tabs and grid items. */
object GridItems {
    /**
     * Indexed by QuestionGridTab ordinal, so the order here must follow the enum's order.
     */
    val tabTitles = intArrayOf(R.string.question_grid_all, R.string.question_grid_flagged, R.string.question_grid_unanswered,
        R.string.question_grid_answered)

    /**
     * Indexed by GridPlaceholder ordinal, so that enum's three values must follow this order; the
     * "all" tab has no placeholder text.
     */
    private val placeholders = intArrayOf(R.string.question_grid_no_flagged, R.string.question_grid_no_unanswered,
        R.string.question_grid_no_answered)

    /** A question's square (its number, fill and icon; a tap sends its index), or an empty tab's text. */
    fun bind(view: TextView, item: Any, taps: PublishSubject<Int>) {
        // A GridItem is bound in full. Anything else is cast to GridPlaceholder, and the cast
        // throws if the item is neither.
        if (item is GridItem) {
            view.text = item.text.default
            view.contentDescription = item.text.accessibility
            // colorRes is a colour resource id, resolved against the cell's context.
            view.setBackgroundColor(ContextCompat.getColor(view.context, item.colorRes))
            // iconRes goes in the top slot, above the number, and 0 leaves that slot empty.
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
            // A new listener is set on each bind, so a recycled cell always sends the index of the
            // item it now shows.
            view.setOnClickListener { taps.onNext(item.index) }
        } else {
            view.setText(placeholders[(item as GridPlaceholder).ordinal])
            // This removes a listener that a recycled cell may still carry from an earlier
            // GridItem, so tapping a placeholder sends nothing.
            view.setOnClickListener(null)
        }
    }
}
