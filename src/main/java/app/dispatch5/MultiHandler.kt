/*
 * Packs many unrelated callbacks into one class that implements RxJava functions and a consumer, a
 * window insets listener, a swipe check and an indexed spec lookup. The kind fixed at construction
 * selects which branch of the dispatching methods runs, and target holds the object that branch
 * reads or drives. A kind and its target have to be paired to match, because each branch casts
 * target to its own expected type. Some constructors build the target themselves: a map, a list, a
 * spring spec or a density-scaled accumulator. The produce method keeps pointer records in its map
 * between calls, so batches must be passed in the order they occur.
 */
package app.dispatch5

import app.createaccount.CreateAccountViewState
import app.createaccount.ErrorField
import accumulate.Accumulator
import android.content.Intent
import android.util.Log
import android.view.View
import checks.Checker
import collection.TrackedMap
import collectionutils.CollectionSizes
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.cyriro.android.api.common.UserData
import com.cyriro.android.authentication.createaccount.CreateAccountFragment
import com.cyriro.android.authentication.login.LoginFragment
import com.cyriro.android.base.SimpleDialogFragment
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.takequiz.TakeQuizFragment
import tb.KeyValue
import datastore.ErrorCode
import datastore.ExamException
import app.datastore.ExamRepository
import ui.dialog.ResetProgressDialog
import app.work.state.ErrorMapper
import items.FlagChanged
import items.IdSelected
import items.ItemAction
import items.ItemEntry
import items.ItemKind
import items.ItemState
import items.ItemsLoaded
import items.KindSelected
import items.LoadingChanged
import items.PageChanged
import app.ui.KeyboardUtils
import launchflow.ExamSelected
import launchflow.LaunchAction
import launchflow.LaunchActions
import launchflow.LaunchHandler
import launchflow.PlanSelected
import app.databinding.CreateAccountBinding
import app.databinding.TakeQuizBinding as FragmentHost
import app.databinding.LoginBinding
import app.databinding.MockExamSetupBinding as PageBinding
import app.login.LoginPresenter
import org.json.JSONObject
import pages.ActionItem
import pages.PageState
import pages.ResultHolder
import app.mocksetup.SetupDialog
import physics.FrictionConstants
import physics.MassConstants
import pointer.RawEntry
import pointer.Record
import pointer.Snapshot
import pointer.TimeProvider
import records.RecordSet
import app.errors.ErrorReporter
import settings.AppSettings
import settings.SettingsTransform
import settingsdata.SettingsSource
import settingstransform.DefaultSettingsTransform
import settingstransform.V3SettingsTransform
import sheets.InsetsDialog
import sheets.InsetsListener
import springs.IndexedAccess
import timing.Clock
import units.ScreenDensity
import viewsupport.ViewSupport
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.core.view.WindowInsetsCompat
import com.cyriro.android.R
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import androidx.core.view.OnApplyWindowInsetsListener
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.BiFunction

class MultiHandler : Function<Any?, Any?>, BiFunction<Any?, Any?, Any?>, Consumer<Any?>, OnApplyWindowInsetsListener, Checker, IndexedAccess {
    /**
     * Selects the branch in accept and in the single-argument apply; the other methods ignore it
     * and rely only on the type of target.
     */
    @JvmField
    val kind : Int
    /**
     * Each method casts this to the type it expects; produce mutates the map held here rather than
     * replacing it.
     */
    @JvmField
    var target : Any?

    constructor(kind : Int, target : Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 10 with an Accumulator whose coefficient grows linearly with screen density; with
     * density 2.0 it is 2.0 × 386.0878 × 160 × 0.84 ≈ 103780.4.
     */
    constructor(density : ScreenDensity) {
        this.kind = 10

        val friction = MassConstants.value
        val local1 = Accumulator(0)
        local1.friction = friction
        val scale = density.density()
        val deceleration = FrictionConstants.value
        local1.coefficient = scale * 386.0878f * 160.0f * 0.84f
        this.target = local1
    }

    /**
     * Picks the initial target from kind: 7 gets a LinkedHashMap with access order on, so a read
     * moves that entry to the end of iteration; 15 starts with no target; 18 gets an empty
     * TrackedMap, the map type produce reads; every other kind gets a CopyOnWriteArrayList.
     */
    constructor(kind : Int) {
        this.kind = kind
        val local : Any?
        when (kind) {
            7 -> local = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            15 -> {
                local = null
            }
            18 -> local = TrackedMap(null)
            else -> {
                local = CopyOnWriteArrayList<Any?>()
            }
        }
        this.target = local
    }

    /**
     * Kind 14 holds a spring spec with a fixed visibility threshold of 0.01, which get hands out
     * for any index.
     */
    constructor(dampingRatio : Float, stiffness : Float) {
        this.kind = 14
        this.target = FloatSpringSpec(dampingRatio, stiffness, 0.01f)
    }

    /**
     * Only settings_version 3 uses V3SettingsTransform; any other value logs an error and falls
     * back to DefaultSettingsTransform. getInt throws JSONException when the key is missing or not
     * numeric, and target has to be a SettingsSource.
     */
    fun parseSettings(json : JSONObject) : AppSettings {
        val version = json.getInt("settings_version")
        val transform : SettingsTransform
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null)
            transform = DefaultSettingsTransform()
        }
        else {
            transform = V3SettingsTransform()
        }
        return transform.buildFromJson(this.target as SettingsSource, json)
    }

    /**
     * Kind 1 ignores the input and returns the stored UserData, which may be null; every other
     * kind treats the input as a Throwable, maps it through the ErrorMapper in target and returns
     * a Single that fails with the mapped error.
     */
    override fun apply(A : Any?) : Any? {
        val k = this.kind
        val local1 : Any?
        if (k != 1) {
            val error = A as Throwable
            val mapper = this.target as ErrorMapper
            val mapped = ErrorMapper.map(mapper, mapper.source as ErrorReporter, error)
            // A null mapping fails here with NullPointerException instead of producing a Single
            // with no error.
            Objects.requireNonNull(mapped, "throwable is null")
            // The supplier gives the same mapped instance to every subscriber.
            val failure = Functions.justSupplier(mapped)
            local1 = Single.error<Any?>(failure)
        }
        else {
            local1 = this.target as UserData?
        }
        return local1
    }

    /**
     * Turns one batch of raw pointer entries into Snapshots keyed by id, pairing each entry's
     * current values with the values remembered for that id from the previous batch. For an id
     * with no stored record, the previous uptime and position copy the current ones and the
     * previous down flag is false.
     */
    fun produce(batch : J1_2, positionSource : TimeProvider) : RecordSet {
        val changes = batch.H as List<*>
        val size = changes.size
        val produced = TrackedMap(size)
        val count = changes.size
        for (i in 0 until count) {
            val entry = changes[i] as RawEntry
            val lookupId = entry.id
            val previousMap = this.target as TrackedMap
            val previous = previousMap.get(lookupId) as Record?
            val previousUptime : Long
            val previousPosition : Long
            val previousDown : Boolean
            if (previous == null) {
                previousUptime = entry.uptime
                previousPosition = entry.position
                previousDown = false
            }
            else {
                // Stored records keep the on-screen position, so it is converted back to local
                // coordinates; positionSource must be a Clock whenever any id in the batch was
                // seen before.
                previousPosition = (positionSource as Clock).screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            val scrollDelta = entry.scrollDelta
            val originalPosition = entry.originalPosition
            val id = entry.id
            produced.put(id, Snapshot(id, entry.uptime, entry.position, entry.down, entry.pressure,
                    previousUptime, previousPosition, previousDown, entry.type, entry.historical,
                    scrollDelta, originalPosition))
            val currentId = entry.id
            val down = entry.down
            // Only pointers that are still down are remembered for the next batch
            if (down) {
                previousMap.put(currentId, Record(entry.uptime, entry.positionOnScreen, down))
            }
            else {
                // Releasing a pointer drops its record, so a later entry with the same id is
                // treated as first seen.
                previousMap.remove(currentId)
            }
        }
        return RecordSet(produced, 15, batch)
    }

    /**
     * Kinds 2, 9, 12, 13, 16, 17, 19 and 20 have their own branches; every other kind treats the
     * input as a Boolean for login analytics.
     */
    override fun accept(A : Any?) {
        when (this.kind) {
            2 -> {
                val error = A as Throwable
                if (error is ExamException) {
                    // Only an invalid session token sends the "reauth" broadcast, limited by
                    // setPackage to this app's own package; every other error is dropped here.
                    if (error.code == ErrorCode.INVALID_SESSION_TOKEN) {
                        val broadcaster = (this.target as ExamRepository).broadcaster
                        val intent = Intent("reauth").setPackage(broadcaster.context.packageName)
                        broadcaster.context.sendBroadcast(intent)
                    }
                }
            }
            9 -> {
                (this.target as ResetProgressDialog).dismiss()
            }
            12 -> {
                val state = A as PageState
                val dialog = this.target as SetupDialog
                dialog.viewModel().onPageShown(state.pageKey)
                // The !! throws NullPointerException if the dialog's binding is null when a state
                // arrives.
                val binding = dialog.binding!! as PageBinding
                val pager = binding.viewPager
                val currentItem = pager.currentItem
                val page = state.page
                // The pager is only moved when its current page differs from the state's page.
                if (currentItem != page) {
                    pager.currentItem = page
                }
                com.bumptech.glide.d_2.S(binding.pageNumber, state.pageLabel)
                val close = binding.close
                val showBack = state.showBack
                // Close and back swap places: exactly one is visible, back when showBack is true
                // and close otherwise.
                close.visibility = if (!showBack) View.VISIBLE else View.GONE
                val back = binding.back
                back.visibility = if (showBack) View.VISIBLE else View.GONE
                val button = binding.nextButton
                button.isEnabled = state.nextEnabled
                button.setText(state.nextLabel)
            }
            13 -> {
                (this.target as ResultHolder).onAction(A as ActionItem)
            }
            16 -> {
                val state = A as CreateAccountViewState
                val fragment = this.target as CreateAccountFragment
                val binding = fragment.binding!! as CreateAccountBinding
                val button = binding.submit
                button.setLoading(state.submitIsLoading)
                val field = binding.email
                val inputEnabled = state.controlsEnabled
                field.isEnabled = inputEnabled
                button.isEnabled = inputEnabled
                val error = state.submitEmailError
                val box = binding.inlineError
                // With an error, the email field is marked only when the error targets
                // ErrorField.EMAIL, but the inline message is shown for an error on any field;
                // with no error, both are cleared.
                if (error != null) {
                    field.setShowError(error.errorFieldType == ErrorField.EMAIL)
                    com.bumptech.glide.d_2.S(box, error.error)
                    box.visibility = View.VISIBLE
                }
                else {
                    field.setShowError(false)
                    box.visibility = View.GONE
                }
            }
            17 -> {
                (A as Number).toInt()
                // The number received does not affect the result: the quiz layout transitions to
                // the question-grid-closed state.
                val binding = (this.target as TakeQuizFragment).binding!! as FragmentHost
                binding.layout.transitionToState(R.id.questionGridClosed)
            }
            19 -> {
                // Singleton actions are matched by equality and ExamSelected and PlanSelected by
                // type; the first match wins, and idle, like any unmatched action, changes
                // nothing.
                val action = A as LaunchAction
                val equals = action == LaunchActions.openOnboarding
                val handler = this.target as LaunchHandler
                if (equals) {
                    val activity = handler.host as LaunchActivity
                    activity.navController.navigate(R.id.action_launchFragment_to_onboardingFragment, null, null)
                }
                else if (action is ExamSelected) {
                    val activity = handler.host as LaunchActivity
                    val examName = action.examName
                    val examGuid = action.examGuid
                    // The exam name and guid travel in the bundle under the keys "examName" and
                    // "examGuid".
                    val bundle = com.bumptech.glide.d_2.g(KeyValue("examName", examName), KeyValue("examGuid", examGuid))
                    activity.navController.navigate(R.id.action_launchFragment_to_selectExamVersionFragment, bundle, null)
                }
                else if (action is PlanSelected) {
                    val activity = handler.host as LaunchActivity
                    val examData = action.examData
                    val params = ChoosePlanParams(examData, null, true, false)
                    val bundle = com.bumptech.glide.d_2.g(KeyValue("Params", params))
                    activity.navController.navigate(R.id.action_launchFragment_to_choosePlanFragment, bundle, null)
                }
                else if (action == LaunchActions.restart) {
                    // The session is logged out before the launch fragment navigates to itself,
                    // and the startup tracker is reset only after that navigation.
                    handler.session.logout()
                    val activity = handler.host as LaunchActivity
                    activity.navController.navigate(R.id.action_launchFragment_self, null, null)
                    activity.startupTracker().reset()
                }
                else if (action == LaunchActions.showAlert) {
                    val string = handler.context.getString(R.string.error_message)
                    // Builds a single OK button for an alert that uses the generic error title and
                    // message.
                    val configs = arrayOf(SimpleDialogFragment.ButtonConfig(R.id.dialogOk,
                            R.string.ok, 2132083109, R.color.dialog_button_primary, null))
                    handler.dialogs.showDialog(R.string.error_title, string, configs, true)
                }
                else {
                    action.equals(LaunchActions.idle)
                }
            }
            20 -> {
                val binding = (this.target as LoginFragment).binding!! as LoginBinding
                // Moves focus to the password field and shows the keyboard.
                KeyboardUtils.focusAndShow(binding.password)
            }
            else -> {
                // True records the password login screen view and false records the magic email
                // screen view.
                val enabled = A as Boolean
                val presenter = this.target as LoginPresenter
                if (enabled) {
                    presenter.analytics.trackScreenView("Onboarding Password Login")
                }
                else {
                    presenter.analytics.trackScreenView("Onboarding Magic Email")
                }
            }
        }
    }

    /**
     * When the behavior allows it, this slides the view one full width sideways, makes it
     * transparent, notifies the dismiss listener and returns true; otherwise it returns false and
     * leaves the view alone.
     */
    override fun perform(view : View) : Boolean {
        val behavior = this.target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val registry = ViewSupport.tagMap
            var rtl = false
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.layoutDirection == 1) {
                rtl = true
            }
            val direction = behavior.swipeDirection
            // Direction 0 is start-to-end and 1 is end-to-start, so the view moves toward the
            // matching edge for the current layout direction; any other value moves it right.
            // Example: width 300, left-to-right layout, direction 1 gives an offset of −300.
            view.offsetLeftAndRight(if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width)
            // The view is already off its slot and invisible before the listener hears of the
            // dismissal.
            view.alpha = 0.0f
            val listener = behavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    override fun get(index: Int): FloatAnimationSpec? {
        // The index is ignored. Every position returns the single FloatSpringSpec.
        return (this.target as FloatSpringSpec?)
    }

    /**
     * Replaces the sheet's insets listener on each insets pass. The old callback is removed first
     * so that callbacks do not pile up on the behavior, then an InsetsListener built from the
     * latest insets is attached to the window and registered. The insets are returned unchanged
     * rather than consumed.
     */
    override fun onApplyWindowInsets(v : View, insets : WindowInsetsCompat) : WindowInsetsCompat {
        val e = (this.target as InsetsDialog)
        val c = e.insetsListener
        if (c != null) {
            e.behavior.removeBottomSheetCallback(c)
        }
        val listener = InsetsListener(e.bottomSheet, insets)
        e.insetsListener = listener
        listener.attach(e.window)
        e.behavior.addBottomSheetCallback(listener)
        return insets
    }

    /**
     * Combines an ItemAction with the current ItemState and returns the next state through
     * ItemState.update; an action type outside the six handled here throws
     * NoWhenBranchMatchedException.
     */
    override fun apply(A : Any?, A1 : Any?) : Any? {
        val action = A as ItemAction
        val state = A1 as ItemState
        val newState : ItemState
        if (action is ItemsLoaded) {
            val items = action.items
            // Sets that are fully answered and completed are not offered for selection
            val kept = ArrayList<Any?>()
            for (item in items as Iterable<*>) {
                val entry = item as ItemEntry
                val size = entry.group.questions.size
                // A set is dropped only when its answered count equals its question count and it
                // is also marked completed; a fully answered set that is not completed stays.
                if (entry.progress.answered == size && entry.completed) {
                    continue
                }
                kept.add(item)
            }
            val ids = ArrayList<Any?>(CollectionSizes.sizeOrDefault(kept, 10))
            for (item in kept) {
                val entry = item as ItemEntry
                ids.add(entry.group.id)
            }
            // An explicit selectedId is kept; otherwise lastId is reused if it is still among the
            // kept ids, else the first kept id is used, or null when none remain. Example: A at
            // 10/10 and completed, B at 3/10, selectedId null and lastId "A" give kept ids [B], so
            // B is selected.
            var selected : String? = state.selectedId
            if (selected == null) {
                selected = state.lastId
                if (selected == null || !ids.contains(selected)) {
                    selected = ids.firstOrNull() as String?
                }
            }
            // The state receives the full loaded list, filtered sets included; the filtering only
            // decides which id is selected.
            newState = ItemState.update(state, false, 0, null, items as ArrayList<*>, selected, false, 415)
        }
        else if (action is PageChanged) {
            val kind = ItemKind.initial
            // A page change also resets the kind to ItemKind.initial.
            newState = ItemState.update(state, false, action.page, kind, null, null, false, 487)
        }
        else if (action is KindSelected) {
            newState = ItemState.update(state, false, 0, action.kind, null, null, false, 495)
        }
        else if (action is IdSelected) {
            newState = ItemState.update(state, false, 0, null, null, action.id, false, 447)
        }
        else if (action is LoadingChanged) {
            newState = ItemState.update(state, action.loading, 0, null, null, null, false, 509)
        }
        else {
            if (action !is FlagChanged) {
                throw NoWhenBranchMatchedException()
            }
            newState = ItemState.update(state, false, 0, null, null, null, action.enabled, 383)
        }
        return newState
    }

}
