/*
 * Exercises MultiRoleHandler in several roles, each instance built with a different first
 * argument: it dates questions of the day, combines level-up data, compares quiz setups, reduces
 * pager events and renders a level-up view state. A further test checks how the running app
 * handles an undeliverable RxJava error. All tests run under Robolectric with the application from
 * RuntimeEnvironment.
 */
package app.analytics

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import badges.CompletedLevel
import badges.CurrentLevel
import badges.LockedLevel
import com.cyriro.android.api.common.LevelUpProgress
import com.cyriro.android.api.common.LocalDateTimeAdapter
import com.cyriro.android.api.common.ParsePointer
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.SubjectWithLevels
import com.cyriro.android.api.common.UserExamMetadata
import com.cyriro.android.api.response.FetchQotdResponse
import com.cyriro.android.util.AccessibleText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import databinding.LevelUpBinding
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.time.LocalDate
import levelup.LevelUpContent
import levelup.LevelUpFragment
import levelup.LevelUpViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pager.ContentChanged
import pager.DefaultDisplayMode
import pager.DisplayMode
import pager.DisplayModeChanged
import pager.PageChanged
import pager.PagerState
import quizsetup.QuizSetupState

@RunWith(RobolectricTestRunner::class)
class MultiRoleHandlerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun undeliverableRxErrorReachesTheErrorReporterOfTheRunningApp() {
        // Starting from an empty list of unsent reports lets single() prove that exactly one
        // report was made.
        val reports = FirebaseCrashlytics.getInstance().unsentReports.apply { clear() }
        // A second signal after success has no subscriber left to take it.
        Single.create<Int> { it.onSuccess(1); it.onError(IOException("late")) }.subscribe({}, {})
        // RxJava wraps an undeliverable error in an UndeliverableException before handing it to
        // its global handler, so the IOException shows up as the report's cause.
        assertEquals("late", reports.single().cause?.message)
    }

    @Test
    fun qotdQuestionsAreDatedOneDayApartFromTheStart() {
        // The explicit LocalDateTime adapter is added first and the reflective Kotlin factory
        // last, so the factory serves only the types nothing else handles. The JSON has no date
        // field; the handler supplies the dates.
        val question = Moshi.Builder().add(LocalDateTimeAdapter).addLast(KotlinJsonAdapterFactory()).build()
            .adapter(Question::class.java).fromJson(
                """{"serial":"q1","type":"MULTIPLE_CHOICE","prompt":"P","subject":{"id":"s1","name":"Math"},"choices":[],""" +
                    """"explanation":"E","references":[],"isFree":true,"isMockQuestion":false,"isArchived":false,""" +
                    """"compositeKey":{"examGuid":"G","examVersion":{"value":1}}}"""
            )!!
        // Starting from a day D, the three questions get D, D+1 and D+2, each at midnight. As this
        // start shows, the sequence carries on across a month end.
        val dated = MultiRoleHandler(13, LocalDate.of(2024, 3, 30))
            .apply(FetchQotdResponse(listOf(question, question, question))) as List<Question>
        assertEquals(listOf("2024-03-30T00:00", "2024-03-31T00:00", "2024-04-01T00:00"), dated.map { it.date.toString() })
    }

    @Test
    fun levelUpRowsGetBadgesFromSavedProgressOrLevelOne() {
        // Saved progress puts subject s2 at level 3 with 40.
        val meta = metadata(listOf(LevelUpProgress(3, "s2", "e", 40, 1)))
        val subjects = listOf(SubjectWithLevels("s2", "e", listOf(1, 2, 3, 4)), SubjectWithLevels("s1", "e", listOf(1, 2)))
        val rows = (MultiRoleHandler(21, null).combine(meta, subjects) as LevelUpContent).rows
        // Rows come out sorted by subject id, s1 before s2, even though the subjects were given
        // with s2 first.
        assertEquals(listOf("s1", "s2"), rows.map { it.level.subjectId })
        // With no saved progress, a subject starts at level 1 with 0, and every later level is
        // locked.
        assertEquals(listOf(CurrentLevel("1", 0), LockedLevel("2")), rows[0].badges)
        // Levels below the saved one are completed, the saved one is current with its value, and
        // the levels above it are locked.
        assertEquals(listOf(CompletedLevel("1"), CompletedLevel("2"), CurrentLevel("3", 40), LockedLevel("4")), rows[1].badges)
        // When the saved level is marked complete it counts as completed too, so a subject
        // finished at its last level has no current badge.
        val done = metadata(listOf(LevelUpProgress(2, "s1", "e", 100, 1, isLevelComplete = true)))
        val doneRow = (MultiRoleHandler(21, null).combine(done, subjects.drop(1)) as LevelUpContent).rows.single()
        assertEquals(listOf(CompletedLevel("1"), CompletedLevel("2")), doneRow.badges)
    }

    /**
     * Only levelUpProgress varies between calls; every other field is the same each time.
     */
    private fun metadata(progress: List<LevelUpProgress>) = UserExamMetadata(
        "m1", null, emptyMap(), ParsePointer("_User", "u1"), "e", null, null, null, null, null, null, levelUpProgress = progress,
    )

    @Test
    fun quizSetupStatesDifferOnlyInTheirFiveFields() {
        val setup = QuizSetupState(10, null, true, false, listOf("s1"))
        val handler = MultiRoleHandler(17, null)
        // Each comparison uses a copy, not the same instance, so the handler must compare the five
        // fields by value.
        assertTrue(handler.test(setup, setup.copy()))
        assertFalse(handler.test(setup, setup.copy(includeFlagged = true)))
        assertFalse(handler.test(setup, setup.copy(subjects = listOf("s2"))))
    }

    @Test
    fun pagerReducerAppliesEachEvent() {
        // An anonymous DisplayMode equals only itself, so the expectations built with copy pass
        // only if the reducer keeps this very instance where it should.
        val zoomed = object : DisplayMode {}
        val state = PagerState(0, zoomed, null, false)
        val handler = MultiRoleHandler(22, null)
        // A page change also resets the display mode to DefaultDisplayMode. The other two events
        // change only their own field.
        assertEquals(PagerState(3, DefaultDisplayMode, null, false), handler.combine(PageChanged(3), state))
        assertEquals(state.copy(content = "c"), handler.combine(ContentChanged("c"), state))
        assertEquals(state.copy(displayMode = DefaultDisplayMode), handler.combine(DisplayModeChanged(DefaultDisplayMode), state))
    }

    @Test
    fun levelUpRenderSetsThePagerHeadingAndButtons() {
        // Items are diffed by equality. ListAdapter applies the first list it receives without a
        // background diff, so currentList can be read without waiting.
        val adapter = object : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(a: Any, b: Any) = a == b
            override fun areContentsTheSame(a: Any, b: Any) = a == b
        }) {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // The binding is built from plain views, so nothing is inflated, and each assertion reads
        // one of these views.
        val binding = LevelUpBinding(ViewPager2(context), TextView(context), View(context), View(context), Button(context))
        // pagerAdapter is overridden so the items the handler submits land in the adapter the test
        // holds.
        val fragment = object : LevelUpFragment() { override fun pagerAdapter() = adapter }.apply { this.binding = binding }
        // The heading's default text becomes the view's text, and its accessibility text becomes
        // the content description. The three booleans and the label drive the close, back and next
        // views.
        MultiRoleHandler(20, fragment).accept(
            LevelUpViewState(listOf("a", "b"), 0, AccessibleText("Level 2", "Level two"), true, true, false, "Next"),
        )
        assertEquals(listOf("a", "b"), adapter.currentList)
        assertEquals("Level 2", binding.heading.text.toString())
        assertEquals("Level two", binding.heading.contentDescription)
        assertEquals(View.GONE, binding.close.visibility)
        assertEquals(View.VISIBLE, binding.back.visibility)
        assertFalse(binding.next.isEnabled)
        assertEquals("Next", binding.next.text.toString())
    }
}
