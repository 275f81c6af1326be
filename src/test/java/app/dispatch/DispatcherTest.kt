/*
 * Exercises Dispatcher, which is built from an integer and a target and is used through
 * apply(Unit) for a result or accept(value) for an effect. The targets are real view models,
 * fragments and handlers. Each test builds its target with fakes or bare views, calls the
 * dispatcher, and checks what follows: a stored preference, a returned value, view state, a toast
 * or a started activity. Fragments get their binding assigned directly, so no layout is inflated
 * and no fragment is attached.
 */
package app.dispatch

import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.datastore.AppPreferences
import app.home.HomeViewModel
import app.util.BrowserUtil
import com.cyriro.android.R
import com.cyriro.android.api.common.Subject
import com.cyriro.android.review.filtersheet.FilterBottomSheetFragment
import com.cyriro.android.review.filtersheet.FilterBottomSheetViewModel
import com.cyriro.android.review.filtersheet.QuestionRepository
import com.cyriro.android.settings.apppreferences.AppPreferencesFragment
import com.cyriro.android.settings.examsettings.ExamSettingsFragment
import com.cyriro.android.util.AccessibleText
import com.google.android.material.button.MaterialButton
import databinding.AppPreferencesBinding
import databinding.ExamSettingsBinding
import exam.ExamPicker
import exam.ExamSettingsActions
import exam.ExamSettingsState
import exam.ExamSettingsViewModel
import filter.ApplySubjects
import filter.FilterActionHandler
import filter.FilterActions
import filter.FilterResults
import filter.FilterSheetState
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import premium.PremiumAccess
import premium.PremiumEvent
import premium.PremiumSession
import premium.PremiumState
import premium.PremiumViewModel
import preferences.AppPreferencesAction
import preferences.AppPreferencesState
import preferences.AppPreferencesViewModel
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DispatcherTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Toolbar, TextView and MaterialButton are created from this wrapper with the app theme, not
     * from the bare application, because Material widgets check their context's theme.
     */
    private val theme = android.view.ContextThemeWrapper(app, R.style.AppTheme)

    @Test
    fun hidingTheCommunityCardIsKeptAndPremiumFollowsTheSession() {
        val prefs = AppPreferences(app)
        assertTrue(Dispatcher(0, HomeViewModel(prefs)).apply(Unit) is CommunityCardHidden)
        // getBoolean defaults to true here, so the check passes only if the dispatcher actually
        // wrote false under this key, not if it wrote nothing.
        assertFalse(prefs.prefs.getBoolean("CommunityCardIsVisible", true))

        fun session(premium: Boolean, pending: Any?) = object : PremiumSession {
            override fun isPremium() = premium
            override val pendingPurchase = pending
        }
        // While isPremium is false, access follows the pending purchase: with none the result is
        // false, and with a pending order it is true.
        assertEquals(false, Dispatcher(1, PremiumAccess(session(false, null))).apply(Unit))
        assertEquals(true, Dispatcher(1, PremiumAccess(session(false, "order"))).apply(Unit))
        val model = PremiumViewModel(PremiumState(false))
        // accept with a PremiumEvent replaces the model's state, here moving it from
        // PremiumState(false) to PremiumState(true).
        Dispatcher(30, model).accept(PremiumEvent(true))
        assertEquals(PremiumState(true), model.currentState())
    }

    @Test
    fun theFilterSheetLoadsTheSubjectsLeftAndCarriesOutItsActions() {
        val a = Subject("a", "Anatomy")
        val b = Subject("b", "Biology")
        var asked: List<Subject>? = null
        // answer is read each time observeQuestions runs, so reassigning it changes what later
        // loads get. asked is set only when the result is subscribed.
        var answer: Observable<List<*>> = Observable.just(listOf(1, 2, 3))
        val repository = object : QuestionRepository {
            override fun observeQuestions(subjects: List<Subject>) = answer.doOnSubscribe { asked = subjects }
        }
        val model = FilterBottomSheetViewModel(repository, FilterSheetState(true, listOf(a, b), listOf(b)))
        fun load() = (Dispatcher(6, model).apply(Unit) as Observable<*>).test().values()
        // The returned Observable emits loading first, then Loaded with the item count, which is 3
        // for the three items.
        assertEquals(listOf(FilterResults.loading, FilterResults.Loaded(3)), load())
        // Of the two subjects, b appears in the state's third list and is left out, so only a is
        // asked for.
        assertEquals(listOf(a), asked)
        answer = Observable.error(IOException())
        // A repository error arrives as a failure value after loading.
        assertEquals(listOf(FilterResults.loading, FilterResults.failure), load())
        model.state = model.state.copy(subjectFilterEnabled = false)
        // With subject filtering turned off, the only value emitted is unfiltered.
        assertEquals(listOf(FilterResults.unfiltered), load())

        // A real activity with the app theme hosts the sheet. The idle after show commits the
        // dialog fragment before any action reaches it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val sheet = FilterBottomSheetFragment()
        var applied: List<Subject>? = null
        sheet.onSubjectsSelected = { applied = it }
        sheet.show(activity.supportFragmentManager, "filter")
        ShadowLooper.idleMainLooper()
        // ApplySubjects passes the list to onSubjectsSelected and dismisses the sheet, which is no
        // longer added once the looper has run.
        Dispatcher(5, FilterActionHandler(sheet, activity)).accept(ApplySubjects(listOf(b)))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(b), applied)
        assertFalse(sheet.isAdded)
        // A failed action shows a toast carrying the filter_load_failed text.
        Dispatcher(5, FilterActionHandler(sheet, activity)).accept(FilterActions.failed)
        assertEquals(app.getString(R.string.filter_load_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appPreferencesRenderTheirGroupsAndHandTheirActionsOn() {
        val groups = List(4) { RadioGroup(app) }
        val fragment = AppPreferencesFragment()
        fragment.binding = AppPreferencesBinding(groups[0], groups[1], groups[2], groups[3], Toolbar(theme), TextView(theme))
        // Each value goes to the group at the same position: 11 to the first group, and so on
        // through 14 to the fourth.
        Dispatcher(15, fragment).accept(AppPreferencesState(11, 12, 13, 14))
        assertEquals(listOf(11, 12, 13, 14), groups.map { it.checkedRadioButtonId })

        val action = object : AppPreferencesAction {}
        val taken = mutableListOf<AppPreferencesAction>()
        // The view model's onAction receives the exact action given to accept.
        Dispatcher(16, object : AppPreferencesViewModel {
            override fun onAction(action: AppPreferencesAction) { taken += action }
        }).accept(action)
        assertEquals(listOf(action), taken)
    }

    @Test
    fun examSettingsOpenTheirLinksAndRenderTheirState() {
        var pickerShown = false
        val model = ExamSettingsViewModel(BrowserUtil(app), object : ExamPicker {
            override fun show() { pickerShown = true }
        })
        // showQuestionSources starts an activity through BrowserUtil; nextStartedActivity takes it
        // from Robolectric's queue so its data URI can be checked.
        Dispatcher(19, model).accept(ExamSettingsActions.showQuestionSources)
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.endsWith("3697276-where-do-your-practice-questions-come-from"))
        Dispatcher(19, model).accept(ExamSettingsActions.changeExam)
        assertTrue(pickerShown)

        fun text() = TextView(theme)
        val changeExam = MaterialButton(theme)
        val learnMore = MaterialButton(theme)
        // Only the change-exam and learn-more buttons are kept in their own variables; the checks
        // reach every other view through the binding's properties.
        val binding = ExamSettingsBinding(text(), text(), text(), changeExam, text(), text(), text(), text(), text(),
            learnMore, Toolbar(theme), text(), text(), text())
        val fragment = ExamSettingsFragment().also { it.binding = binding }
        // The state's AccessibleText provides the learn-more button's content description from its
        // second string. The state also disables the controls, and the fragment records this in
        // controlsEnabled.
        Dispatcher(20, fragment).accept(ExamSettingsState("NCLEX", "RN", "info", false, "Change exam", "v3", "Up to date",
            true, "detail", "", false, true, AccessibleText("Learn more", "Learn more about versions"), null, false))
        assertEquals("NCLEX", binding.examNameText.text.toString())
        assertEquals(android.view.View.GONE, binding.infoText.visibility)
        assertEquals(android.view.View.VISIBLE, binding.newExamVersionAvailableGroup.visibility)
        assertEquals("Learn more about versions", learnMore.contentDescription)
        assertFalse(fragment.controlsEnabled)
        assertFalse(changeExam.isEnabled || learnMore.isEnabled || binding.dateSelector.isEnabled)
    }
}
