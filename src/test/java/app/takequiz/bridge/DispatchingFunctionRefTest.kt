/*
 * Invokes QuestionGridSheet's bind through a DispatchingFunctionRef with one view state, then
 * checks each effect it has on real views. The view state's tab selects the matching tab, and its
 * four counts land in the tab headers in enum order. Its items go to the grid adapter, and its
 * page index moves the pager only after the sheet's scroll delay has passed on the main looper.
 */
package app.takequiz.bridge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.questiongrid.QuestionGridSheetViewState
import app.questiongrid.QuestionGridTab
import com.cyriro.android.takequiz.questiongridsheet.QuestionGridSheet
import com.google.android.material.tabs.TabLayout
import gridtabs.TabHeader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DispatchingFunctionRefTest {
    @Test
    fun bindingTheQuestionGridSheetSelectsTheTabSetsCountsAndItemsThenScrollsAfterTheDelay() {
        // TabLayout needs a Material theme, so the views are built on a themed wrapper of the
        // application.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents)
        // Four tabs, one per grid tab, and a pager of five pages so that page 4 exists.
        val tabs = TabLayout(context).apply { repeat(4) { addTab(newTab()) } }
        val pager = ViewPager2(context).apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 5
            }
        }
        // The pager is on screen, as in the take-quiz screen: a view posts its runnables once attached.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(pager)
        val sheet = QuestionGridSheet(context).apply {
            d0 = pager
            binding = QuestionGridSheet.Binding(tabs)
            QuestionGridTab.values().forEach { tabViews[it] = TabHeader(TextView(context)) }
        }
        val bind = DispatchingFunctionRef(1, sheet, QuestionGridSheet::class.java, "bind", "bind(Ljava/lang/Object;)V", 0, 11)
        val items = listOf<Any>("q1", "q2")
        // UNANSWERED is selected, the counts are 10, 2, 3 and 7, there are two items, and the
        // target page is 4.
        bind.invoke(QuestionGridSheetViewState(QuestionGridTab.UNANSWERED, "10", "2", "3", "7", items, 4))

        assertEquals(2, tabs.selectedTabPosition)
        assertEquals(listOf("10", "2", "3", "7"), QuestionGridTab.values().map { sheet.tabViews[it]!!.countView!!.text.toString() })
        assertEquals(items, sheet.gridAdapter.items)
        // Right after bind the pager is still on page 0; the scroll is delayed by scrollDelayMs,
        // so the main looper is advanced by that much before checking again.
        assertEquals(0, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(sheet.scrollDelayMs))
        assertEquals(4, pager.currentItem)
    }
}
