/*
 * Checks under Robolectric that running a DispatchTask built with a QuestionGridSheet moves the
 * sheet's pager to the requested page. The pager is created here and given to the sheet by hand.
 */
package app.analytics

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyriro.android.takequiz.questiongridsheet.QuestionGridSheet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    @Test
    fun pageUpdateScrollsTheQuestionGridToItsPage() {
        // Wrapping the application in a MaterialComponents theme gives the views built from this
        // context the Material theme attributes.
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents)
        val pager = ViewPager2(context).apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                // Five empty pages, so index 3 is within range and the pager can move there.
                override fun getItemCount() = 5
            }
        }
        // The test's own pager is put into the sheet, so the assertion can read its currentItem.
        val sheet = QuestionGridSheet(context).apply { d0 = pager }
        DispatchTask(24, sheet, z9.e_2(3), false).run()
        assertEquals(3, pager.currentItem)
    }
}
