/*
 * Checks the plan-choice screen's free-versus-premium table: its row types and texts, per-row
 * checkmarks and accessibility descriptions, the toggle that hides and shows it, and the adapter's
 * error and diff rules. openChoosePlan navigates a new LaunchActivity to the screen with
 * ChoosePlanParams and returns the fragment hosted there. row finds a laid-out table row by a text
 * it shows.
 */
package app.hilt.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyriro.android.R
import com.cyriro.android.Start
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.util.AccessibleText
import comparison.CheckmarkRow
import comparison.ComparisonRow
import comparison.ComparisonTableAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChoosePlanFragmentTest {
    private fun openChoosePlan(): Pair<LaunchActivity, ChoosePlanFragment> {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val exam = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)
        activity.navController.navigate(R.id.action_createAccountFragment_to_choosePlanFragment, bundleOf("Params" to ChoosePlanParams(exam)))
        // Fragment transactions run asynchronously, so the looper is idled before the host's
        // primary navigation fragment is read as the plan screen.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return activity to host.childFragmentManager.primaryNavigationFragment as ChoosePlanFragment
    }

    /**
     * This searches only children the RecyclerView has laid out, and first throws
     * NoSuchElementException when no row shows the text.
     */
    private fun row(table: RecyclerView, text: String): View =
        (0 until table.childCount).map { table.getChildAt(it) }.first { Start.visibleTexts(it).contains(text) }

    @Test
    fun theChoosePlanDestinationShowsTheFreeAgainstPremiumTable() {
        val (activity, fragment) = openChoosePlan()
        assertEquals(R.id.choosePlanFragment, activity.navController.currentDestination?.id)
        val table = activity.findViewById<RecyclerView>(R.id.comparisonTable)
        // The expected order is type 0 once, type 1 four times, types 2 and 3 once each, then type
        // 4 twice, so any change in row order or kinds fails here.
        assertEquals(listOf(0, 1, 1, 1, 1, 2, 3, 4, 4), fragment.comparisonTableAdapter.currentList.map { it.viewType })
        val texts = Start.visibleTexts(table)
        // Texts are gathered in view order, so the first four fix the two headers and the first
        // row.
        assertEquals(listOf("Free", "Premium", "Study tools", "Question of the day"), texts.take(4))
        assertTrue(texts.containsAll(listOf("Practice questions", "50", "All")))
        val free = row(table, "Question of the day")
        assertTrue(free.findViewById<ImageView>(R.id.freeCheckmark).isShown)
        // The description joins the feature name with the plans that include it, so screen readers
        // announce availability rather than the checkmark icons.
        assertEquals("Question of the day: in Free and Premium", free.contentDescription)
        val premiumOnly = row(table, "Mock exams")
        assertFalse(premiumOnly.findViewById<ImageView>(R.id.freeCheckmark).isShown)
        assertEquals("Mock exams: in Premium only", premiumOnly.contentDescription)
    }

    @Test
    fun theToggleHidesAndShowsTheTableThroughTheChoosePlanAction() {
        val (activity, _) = openChoosePlan()
        val toggle = activity.findViewById<TextView>(R.id.comparisonToggle)
        val table = activity.findViewById<RecyclerView>(R.id.comparisonTable)
        // The table starts visible, and each click flips its visibility and swaps the toggle label
        // between the two strings.
        toggle.performClick()
        assertEquals(View.GONE, table.visibility)
        assertEquals("Compare plans", toggle.text.toString())
        toggle.performClick()
        assertEquals(View.VISIBLE, table.visibility)
        assertEquals("Hide the comparison", toggle.text.toString())
    }

    @Test
    fun theAdapterRejectsAnUnknownViewTypeAndDiffsRowsByValue() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // A view type the adapter does not know raises IllegalArgumentException with the type in
        // its message.
        val error = assertThrows(IllegalArgumentException::class.java) { ComparisonTableAdapter().onCreateViewHolder(parent, 5) }
        assertEquals("Invalid viewType for ComparisonTableAdapter: 5", error.message)
        val row = CheckmarkRow(AccessibleText("Level-up", "Level-up: in Premium only"), false)
        // A copy of a row has equal contents, but changing the free checkmark makes
        // areItemsTheSame false, so a row's identity depends on its whole value and not only its
        // label.
        assertTrue(ComparisonRow.DIFF_CALLBACK.areContentsTheSame(row, row.copy()))
        assertFalse(ComparisonRow.DIFF_CALLBACK.areItemsTheSame(row, row.copy(freeCheckmarkIsVisible = true)))
    }
}
