/*
 * Routes many unrelated callbacks through one class: the integer kind chosen at construction
 * selects which branch of the constructors, apply and accept runs, and target carries the object
 * that branch casts and acts on. The Function, Consumer and Predicate entry points render view
 * states into bindings, forward actions to view models, build the filter result stream and check
 * premium access. Other methods each expect one fixed target type: add, remove and removeScope
 * treat it as a key-to-scopes map, getConnection as an analytics configuration, and a() as the
 * billing proxy activity. Most methods cast target without checking, so a caller must use an
 * instance built for the matching kind, or a ClassCastException is thrown.
 */
package app.dispatch

import C1.P0_2
import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import app.home.HomeViewModel
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.measurement.J1_2
import com.cyriro.android.api.common.Subject
import com.cyriro.android.review.filtersheet.FilterBottomSheetFragment
import com.cyriro.android.review.filtersheet.FilterBottomSheetViewModel
import com.cyriro.android.settings.accountdetails.AccountDetailsFragment
import com.cyriro.android.settings.apppreferences.AppPreferencesFragment
import com.cyriro.android.settings.examsettings.ExamSettingsFragment
import content.ContentSheetFragment
import content.ContentSheetState
import dashboard.DashboardAction
import dashboard.DashboardFragment
import dashboard.DashboardState
import dashboard.DashboardViewModel
import databinding.AppPreferencesBinding
import databinding.ContentSheetBinding
import databinding.DashboardHeaderBinding
import databinding.ExamSettingsBinding
import databinding.ListingBinding
import exam.ExamSettingsAction
import exam.ExamSettingsActions
import exam.ExamSettingsState
import exam.ExamSettingsViewModel
import filter.ApplySubjects
import filter.FilterAction
import filter.FilterActionHandler
import filter.FilterActions
import filter.FilterMappers
import filter.FilterResults
import filter.FilterSheetState
import listing.ListingFragment
import preferences.AppPreferencesAction
import preferences.AppPreferencesState
import preferences.AppPreferencesViewModel
import premium.PremiumAccess
import premium.PremiumEvent
import premium.PremiumState
import premium.PremiumViewModel
import ui.PostedViewAction
import util.Toasts
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.Continuation
import com.bumptech.glide.load.data.DataFetcher
import com.cyriro.android.R
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.core.Observable

/**
 * Shared callback object whose behaviour is chosen by [kind]; [target] holds the object
 * that the selected behaviour works on.
 */
class Dispatcher : Function<Any?, Any?>, C1.y_2, Consumer<Any?>, f.a_2, Predicate<Any?>, k4.j, g5.t_2<Any?, Any?>, g5.a_2 {

    /**
     * Fixed for the life of the instance. Any value that apply or accept does not list falls into
     * their else branch. For example, kind 2 in accept treats its argument as a PremiumEvent, and
     * in apply treats target as PremiumAccess.
     */
    @JvmField
    val kind: Int

    /**
     * Left mutable and untyped so each constructor can store whatever its kind needs. Kind 11
     * leaves it null, so a method that casts target fails on such an instance.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores the target as given, with no check that its type suits the kind; a mismatch only
     * surfaces when a method casts it.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 11, 14 and 25 get special setup. Any other kind gets an empty WeakHashMap, so
        // its keys do not keep the referenced objects alive.
        when (kind) {
            11 -> {
            }
            14 -> {
                // Touches the shared empty table before the map is created.
                u.s_2.a
                // The map built here is the one add, remove and removeScope later cast target to,
                // so those methods only work on a kind 14 instance.
                this.target = u.p_2()
            }
            25 -> this.target = A1.i_2(5)
            else -> this.target = WeakHashMap<Any, Any>()
        }
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 28 wraps the context and keeps no preferences. Any other kind takes the
            // preferences and marker-file path below.
            28 -> {
                val j1 = J1_2(context, 13)
                this.target = j1
            }
            else -> {
                // Mode 0 opens the preferences file as private to the app.
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                this.target = sharedPreferences
                // The marker file lives in the no-backup directory, so a backup restore brings
                // back the preferences but not the marker. A missing marker alongside non-empty
                // preferences is therefore read as a restore.
                val noBackupDir = r1.a_2.c(context)
                val file = File(noBackupDir, "com.google.android.gms.appid-no-backup")
                // When the marker already exists nothing is checked or cleared, so the check runs
                // only on the first start after install or restore.
                if (!file.exists()) {
                    try {
                        // createNewFile returns false if another call created the file first,
                        // which skips the clearing so it does not run twice.
                        if (file.createNewFile()) {
                            // The read and the clear lock on this instance, so they do not
                            // interleave with other code that locks the same instance.
                            val empty = synchronized(this) {
                                sharedPreferences.getAll().isEmpty()
                            }
                            // A fresh marker file next to existing values means the prefs came from a backup.
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                synchronized(this) {
                                    // commit() writes synchronously, so the cleared state is on
                                    // disk before construction finishes.
                                    sharedPreferences.edit().clear().commit()
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A failure to create the marker is only logged at debug level (3), and
                        // the preferences are kept as they are.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: ${e.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the configuration as kind 4; getConnection reads its endpoint settings from this
     * target.
     */
    constructor(configuration: F4.g_2) : this(4, configuration)

    /**
     * HashMap copies the entries, so later changes to config.a do not show through the
     * unmodifiable view stored as target.
     */
    constructor(config: com.bumptech.glide.f_2) : this(23, Collections.unmodifiableMap(HashMap(config.a)))

    override fun a(o: Any?) {
        // Handles the result of the billing proxy activity and finishes it in every case.
        val activityResult = o as ActivityResult
        val proxyActivity = target as ProxyBillingActivityV2
        val callbackIntent = activityResult.data
        // The billing response code is taken from the returned intent, not from the activity
        // result code. The two are checked separately below.
        val resultCode = com.google.android.gms.internal.play_billing.p_2.b(callbackIntent, "ProxyBillingActivityV2").b
        val resultReceiver = proxyActivity.J
        if (resultReceiver != null) {
            // The receiver gets the billing response code together with the intent's extras, or
            // null extras when no intent came back.
            resultReceiver.send(resultCode, callbackIntent?.extras)
        }
        val activityResultCode = activityResult.resultCode
        // On Android, -1 is RESULT_OK, so the message is logged when either the activity did not
        // finish OK or billing reported a non-zero code.
        if (activityResultCode != -1 || resultCode != 0) {
            com.google.android.gms.internal.play_billing.p_2.e(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $activityResultCode and billing's responseCode: $resultCode",
            )
        }
        // Runs after the receiver is notified, so the proxy closes even when no receiver is
        // registered.
        proxyActivity.finish()
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            0 -> {
                val homeViewModel = target as HomeViewModel
                val sharedPreferences = homeViewModel.preferenceStore.prefs
                val editor = sharedPreferences.edit()
                // apply() writes asynchronously, so the returned CommunityCardHidden can reach
                // observers before the flag is on disk.
                editor.putBoolean("CommunityCardIsVisible", false)
                editor.apply()
                return CommunityCardHidden()
            }
            6 -> {
                val filterBottomSheetViewModel = target as FilterBottomSheetViewModel
                // currentState() is read again for each check, so each read reflects the view
                // model's state at that moment.
                val distinctUntilChanged = if ((filterBottomSheetViewModel.currentState() as FilterSheetState).subjectFilterEnabled) {
                    val subjects = (filterBottomSheetViewModel.currentState() as FilterSheetState).subjects as Iterable<*>
                    val restrictedInput = ArrayList<Subject>()
                    for (element in subjects) {
                        val subject = element as Subject
                        // Keeps only subjects not in excludedSubjects. For example, subjects [A,
                        // B, C] with B excluded queries [A, C].
                        if (!(filterBottomSheetViewModel.currentState() as FilterSheetState).excludedSubjects.contains(subject)) {
                            restrictedInput.add(subject)
                        }
                    }
                    // Repeated equal emissions are dropped before mapping. A loading item is
                    // emitted first, and an error becomes a single failure item, so the returned
                    // stream ends normally instead of signalling an error.
                    filterBottomSheetViewModel.questionRepository.observeQuestions(restrictedInput)
                        .distinctUntilChanged()
                        .map(FilterMappers.toResult)
                        .startWithItem(FilterResults.loading)
                        .onErrorReturnItem(FilterResults.failure)
                } else {
                    // With the subject filter off, no query is made and a single unfiltered result
                    // is emitted.
                    Observable.just(FilterResults.unfiltered)
                }
                return distinctUntilChanged
            }
            22 -> {
                val array = o as Array<*>
                // Rejects any array that is not exactly three long before indexing it. A size-2
                // array throws IllegalArgumentException rather than an index error.
                if (array.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got ${array.size}")
                }
                val arg0 = array[0]
                val arg1 = array[1]
                val arg2 = array[2]
                return (target as Function3<Any?, Any?, Any?, Any?>).apply(arg0, arg1, arg2)
            }
            else -> {
                val premiumAccess = target as PremiumAccess
                val session = premiumAccess.session
                // A pending purchase also counts as access, so a user mid-purchase is treated the
                // same as a premium one.
                return session.isPremium() || session.pendingPurchase != null
            }
        }
    }

    /**
     * Returns a Glide data fetcher for the asset at path, built from the given asset manager.
     */
    override fun b(assets: AssetManager, path: String): DataFetcher<*> =
        com.bumptech.glide.load.data.k(assets, path, 0)

    override fun accept(o: Any?) {
        when (kind) {
            3 -> {
                // Accepts any Number and truncates it to Int before posting; binding!! throws if
                // the fragment's view is gone.
                val index = (o as Number).toInt()
                val preferencesAdapter = (target as ListingFragment).binding!!
                val root = (preferencesAdapter as ListingBinding).listView
                // Posting defers the action until the list view's next message-loop turn, after
                // any pending layout.
                root.post(PostedViewAction(index, 1, root))
                return
            }
            5 -> {
                val event = o as FilterAction
                val fragment = target as FilterActionHandler
                // Applying subjects passes them to the sheet's callback, if one is set, and then
                // closes the sheet.
                if (event is ApplySubjects) {
                    val current = fragment.listener as FilterBottomSheetFragment
                    val selectedSubjects = event.selectedSubjects
                    val callback = current.onSubjectsSelected
                    callback?.invoke(selectedSubjects)
                    current.dismiss()
                } else if (event == FilterActions.failed) {
                    // A failed load shows a toast and also closes the sheet. Dismissed and any
                    // other action make no change here.
                    Toasts.show(fragment.context, R.string.filter_load_failed)
                    (fragment.listener as FilterBottomSheetFragment).dismiss()
                } else {
                    event == FilterActions.dismissed
                }
                return
            }
            8 -> {
                val homeViewState = o as DashboardState
                val navCardView = target as DashboardFragment
                val binding = navCardView.binding!!
                val viewBinding = binding as DashboardHeaderBinding
                val layout = viewBinding.motionLayout
                // Both scene constraint sets are fetched so the header visibility below can be
                // written to each of them.
                val emailConstraints = layout.getConstraintSet(R.id.sceneEnd)
                val nameConstraints = layout.getConstraintSet(R.id.sceneStart)
                viewBinding.labelText.text = homeViewState.label
                val headerTitle = viewBinding.headerTitle
                headerTitle.setMaxLines(homeViewState.titleMaxLines)
                val description = homeViewState.title
                // The threshold is 2 for the multi-line title and 1 for the single-line one. Past
                // it, the title text is replaced with the transformed value; otherwise the raw
                // title is shown.
                if (com.bumptech.glide.d_2.F(headerTitle, description) > 2) {
                    headerTitle.text = ub.m_2.M0(Ob.k.A0(description, charArrayOf())) as String
                } else {
                    headerTitle.text = description
                }
                val headerTitleSingleLine = viewBinding.headerTitleSingleLine
                if (com.bumptech.glide.d_2.F(headerTitleSingleLine, description) > 1) {
                    headerTitleSingleLine.text = ub.m_2.M0(Ob.k.A0(description, charArrayOf())) as String
                } else {
                    headerTitleSingleLine.text = description
                }
                viewBinding.detailText.text = homeViewState.detail
                val headerVisibility = homeViewState.headerVisibility
                // The same visibility goes to both start and end constraint sets, so the header
                // keeps it whichever scene the MotionLayout shows or moves to.
                emailConstraints.setVisibility(2131362386, headerVisibility)
                nameConstraints.setVisibility(2131362386, headerVisibility)
                // The list is built from headerItem, dropped by listOfNotNull when null, then
                // summaryItem, items and footerItem.
                val flattened = ub.m_2.K0(
                    ub.m_2.b1(
                        ub.m_2.a1(
                            ub.m_2.b1(listOfNotNull(homeViewState.headerItem), homeViewState.summaryItem),
                            homeViewState.items as Iterable<*>,
                        ),
                        homeViewState.footerItem,
                    ),
                )
                val adapter = navCardView.adapter
                // The adapter receives the whole rebuilt list on each new state.
                adapter.submitList(flattened)
                return
            }
            9 -> {
                val batch = o as DashboardAction
                val drawerSectionAdapter = target as DashboardViewModel
                // Forwards every dashboard action straight to the view model with no filtering.
                drawerSectionAdapter.onAction(batch)
                return
            }
            15 -> {
                val preferenceGroupState = o as AppPreferencesState
                val appPreferencesFragment = target as AppPreferencesFragment
                val binding = appPreferencesFragment.binding!!
                val viewBinding = binding as AppPreferencesBinding
                // Each radio group is set from its own field of the state, replacing whatever
                // selection it had before.
                viewBinding.showAnswersRadioGroup.check(preferenceGroupState.firstCheckedId)
                viewBinding.submitAnswersRadioGroup.check(preferenceGroupState.secondCheckedId)
                viewBinding.subjectOrderRadioGroup.check(preferenceGroupState.thirdCheckedId)
                viewBinding.displayPreferenceRadioGroup.check(preferenceGroupState.fourthCheckedId)
                return
            }
            16 -> {
                val post = o as AppPreferencesAction
                val homeFragment = target as AppPreferencesViewModel
                // Passes the action unchanged to the view model.
                homeFragment.onAction(post)
                return
            }
            19 -> {
                val effect = o as ExamSettingsAction
                // Only two actions are handled: one opens the question-sources help page through
                // the link opener, the other shows the exam picker. Any other action is ignored.
                val equals = effect == ExamSettingsActions.showQuestionSources
                val contactSupportViewModel = target as ExamSettingsViewModel
                if (equals) {
                    contactSupportViewModel.linkOpener.open("https://help.studyguide.example/en/articles/3697276-where-do-your-practice-questions-come-from")
                } else if (effect == ExamSettingsActions.changeExam) {
                    contactSupportViewModel.examPicker.show()
                }
                return
            }
            20 -> {
                val state = o as ExamSettingsState
                val fragment = target as ExamSettingsFragment
                val binding = fragment.binding!!
                val viewBinding = binding as ExamSettingsBinding
                viewBinding.examNameText.text = state.examName
                viewBinding.examSubtitleText.text = state.examSubtitle
                val viewBinding2 = viewBinding.infoText
                viewBinding2.text = state.info
                // Each optional text is hidden with GONE rather than INVISIBLE, so it takes no
                // space in the layout when its flag is off.
                val infoVisibility = if (state.infoVisible) View.VISIBLE else View.GONE
                viewBinding2.visibility = infoVisibility
                val materialButton = viewBinding.changeExamButton
                materialButton.text = state.changeExamLabel
                viewBinding.versionText.text = state.version
                val viewBinding3 = viewBinding.statusText
                viewBinding3.text = state.status
                val statusVisibility = if (state.statusVisible) View.VISIBLE else View.GONE
                viewBinding3.visibility = statusVisibility
                viewBinding.detailText.text = state.detail
                val viewBinding4 = viewBinding.errorText
                viewBinding4.text = state.error
                val errorVisibility = if (state.errorVisible) View.VISIBLE else View.GONE
                viewBinding4.visibility = errorVisibility
                val group = viewBinding.newExamVersionAvailableGroup
                val buttonVisibility = if (!state.newExamVersionAvailable) View.GONE else View.VISIBLE
                group.visibility = buttonVisibility
                val materialButton2 = viewBinding.learnMore
                // When the state has no icon, the previous icon is cleared, so a recycled button
                // does not keep a stale one.
                com.bumptech.glide.d_2.S(materialButton2, state.learnMoreLabel)
                val icon = state.learnMoreIcon
                if (icon == null) {
                    materialButton2.setIcon(null)
                } else {
                    materialButton2.setIconResource(icon)
                }
                val isRunning = state.controlsEnabled
                // Stored on the fragment as well, so the fragment can read the current enabled
                // state outside this callback.
                fragment.controlsEnabled = isRunning
                val drawable = viewBinding.toolbar.getNavigationIcon()
                // 102 of 255 is about 40% opacity, which dims the navigation icon while controls
                // are disabled; the icon may be absent.
                drawable?.alpha = if (isRunning) 255 else 102
                // The change button, the learn-more button and the three selectors all follow the
                // same enabled flag.
                materialButton.setEnabled(isRunning)
                viewBinding.versionSelector.setEnabled(isRunning)
                viewBinding.examSelector.setEnabled(isRunning)
                materialButton2.setEnabled(isRunning)
                viewBinding.dateSelector.setEnabled(isRunning)
                return
            }
            21 -> {
                val banner = o as ContentSheetState
                val myContentAdapter = target as ContentSheetFragment
                val binding = myContentAdapter.binding!!
                val viewBinding = binding as ContentSheetBinding
                // Copies the title, message and footer text into the sheet binding; the binding
                // must still exist.
                viewBinding.titleText.text = banner.title
                viewBinding.messageText.text = banner.message
                viewBinding.footerText.text = banner.footer
                return
            }
            else -> {
                val initialized = o as PremiumEvent
                val fVar = target as PremiumViewModel
                // Folds the event into the current state through the reducer and publishes the
                // result.
                fVar.updateState(PremiumState.reduce(fVar.currentState() as PremiumState, initialized))
                return
            }
        }
    }

    /** Records [o1] as a scope of key [o], keeping a set once a key has more than one scope. */
    fun add(o: Any?, o1: Any?) {
        // Keeps one scope as a bare value and switches to a set only when a second, different
        // scope arrives.
        var wrapped = o1
        val arrayMap = target as u.p_2
        val index = arrayMap.d(o)
        val isNew = index < 0
        // A negative index means the key is absent, so no existing value is read for it.
        val existing = if (isNew) null else arrayMap.c[index]
        if (existing != null) {
            // An existing set gets the new scope added and is stored back.
            if (existing is u.q) {
                existing.a(wrapped)
                wrapped = existing
            } else if (existing !== wrapped) {
                val scopes = u.q()
                scopes.a(existing)
                scopes.a(wrapped)
                wrapped = scopes
            } else {
                // Adding the same scope object twice keeps the single value, so no set is created
                // for a duplicate.
                wrapped = existing
            }
        }
        if (isNew) {
            // The negative result from d is the bitwise complement of the slot to fill. For
            // example, -4 becomes slot 3, where the key and value are written.
            val indexMinus1 = index.inv()
            arrayMap.b[indexMinus1] = o
            arrayMap.c[indexMinus1] = wrapped
        } else {
            arrayMap.c[index] = wrapped
        }
    }

    fun setFlag(i: Int, isTrue: Boolean) {
        val flags = target as A1.i_2
        if (isTrue) {
            // Only sets the flag; passing false leaves any earlier value in place.
            flags.e(i)
        }
    }

    fun log(sessionEvent: Q7.F_2) {
        // The transport factory is fetched when log is called, and the event is sent with JSON
        // encoding under the session transport name.
        val transportFactory = (target as G7.b_2).get() as H5.f_2
        val encoding = H5.c_2("json")
        val transformer = B2.a_2(14, this)
        (transportFactory as K5.r_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .a(H5.a_2(sessionEvent, H5.d_2.DEFAULT, null), B2.d_2(10))
    }

    /** Removes scope [o1] from key [o]; the key goes away once it has no scopes left. */
    fun remove(o: Any?, o1: Any?): Boolean {
        val map = target as u.p_2
        // A key with no entry returns false without changing the map.
        val value = map.e(o) ?: return false
        if (value is u.q) {
            val removed = value.h(o1)
            // The key is dropped only after a removal that leaves its set empty, so a key with a
            // set value is never left pointing at an empty set.
            if (removed && value.g()) {
                map.g(o)
            }
            return removed
        }
        // A single value is removed only when it equals o1; a different scope leaves the key in
        // place.
        if (value == o1) {
            map.g(o)
            return true
        }
        return false
    }

    override fun h(view: View, p0: P0_2): P0_2 {
        // Copies three values from the incoming object into the target and calls its f() before
        // returning p0 unchanged.
        val insetsTarget = target as Q6.i_2
        insetsTarget.n = p0.a()
        insetsTarget.o = p0.b()
        insetsTarget.p = p0.c()
        insetsTarget.f()
        return p0
    }

    /** Drops [o] from every key's scopes and removes keys that are left without any. */
    fun removeScope(o: Any?) {
        val map = target as u.p_2
        val metadata = map.a
        // The group loop is skipped when the metadata holds fewer than two words.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // Walks the occupied slots of each group of eight.
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // For every group before the last, (group - lastGroup).inv() ushr 31 is 0, so
                    // all 8 slots are scanned. For the last group it is 1, so only 7 are scanned.
                    // For example, group 0 with lastGroup 0 gives 0.inv() = -1, then ushr 31 gives
                    // 1, so 7 slots.
                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slots) {
                        // A slot byte below 128 has its top bit clear and counts as occupied. The
                        // word is shifted right by 8 per slot, so the low byte always belongs to
                        // the current slot.
                        if ((word and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val value = map.c[index]
                            val isEmpty: Boolean
                            // For a set value, every element identical to o (compared with ===,
                            // not equals) is removed using the same group walk over the set's own
                            // metadata.
                            if (value is u.q) {
                                val elements = value.b
                                val setMetadata = value.a
                                val setLastGroup = setMetadata.size - 2
                                if (setLastGroup >= 0) {
                                    var setGroup = 0
                                    while (true) {
                                        var setWord = setMetadata[setGroup]
                                        if (((setWord.inv() shl 7) and setWord and -9187201950435737472L) != -9187201950435737472L) {
                                            val setSlots = 8 - ((setGroup - setLastGroup).inv() ushr 31)
                                            for (setSlot in 0 until setSlots) {
                                                if ((setWord and 0xffL) < 128L) {
                                                    val elementIndex = (setGroup shl 3) + setSlot
                                                    if (elements[elementIndex] === o) {
                                                        value.i(elementIndex)
                                                    }
                                                }
                                                setWord = setWord shr 8
                                            }
                                            // A partly scanned group is the last one, so the set
                                            // walk stops there.
                                            if (setSlots != 8) {
                                                break
                                            }
                                        }
                                        if (setGroup == setLastGroup) {
                                            break
                                        }
                                        setGroup++
                                    }
                                }
                                isEmpty = value.g()
                            } else {
                                // A bare value is removed only when it is the very same object as
                                // o.
                                isEmpty = value === o
                            }
                            if (isEmpty) {
                                // Entries are removed by slot index during the walk, so the key
                                // never needs to be looked up again.
                                map.h(index)
                            }
                        }
                        word = word shr 8
                    }
                    if (slots != 8) {
                        // A group with fewer than 8 slots is the last group, so the walk ends
                        // after it.
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    override fun j(k1: Continuation<Any?>): Any? {
        val sharedFlowKey = (target as Z3.m_2).L
        return Tb.p0_2.o(Tb.b0_2(sharedFlowKey, 1), k1)
    }

    fun getConnection(): S4.s_2 {
        val configuration = target as F4.g_2
        // A non-empty custom URL always takes precedence. Otherwise H == 2 picks the EU hosts, and
        // the flag m picks the batch path over the standard one.
        val serverUrl = configuration.n
        val url: String
        if (serverUrl != null && serverUrl.length != 0) {
            url = configuration.n!!
        } else if (configuration.H == 2) {
            url = if (configuration.m) {
                "https://api.eu.amplitude.com/batch"
            } else {
                "https://api.eu.amplitude.com/2/httpapi"
            }
        } else if (configuration.m) {
            url = "https://api2.amplitude.com/batch"
        } else {
            url = "https://api2.amplitude.com/2/httpapi"
        }
        val endpoint: URL
        try {
            endpoint = URL(url)
        } catch (e: MalformedURLException) {
            // A bad custom URL is reported as an IOException with the URL in the message, so
            // callers only need to handle one exception type.
            throw IOException("Attempted to use malformed url: $url", e)
        }
        val httpURLConnection = endpoint.openConnection() as HttpURLConnection
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        httpURLConnection.setRequestProperty("Accept", "application/json")
        httpURLConnection.setDoOutput(true)
        httpURLConnection.setDoInput(true)
        // The connect timeout is 15 s and the read timeout 201 s, both given in milliseconds.
        httpURLConnection.setConnectTimeout(15000)
        httpURLConnection.setReadTimeout(201000)
        // Getting the output stream opens the connection, so network failures surface here as an
        // IOException.
        val outputStream = httpURLConnection.getOutputStream()
        return S4.s_2(this, httpURLConnection, outputStream)
    }

    /**
     * Builds its result from the asset manager held as target, with this instance passed along.
     */
    override fun m(y: g5.y_2): g5.s_2<Any?, Any?> = g5.b_2(target as AssetManager, 0, this)

    override fun test(o: Any?): Boolean {
        // Passes only when the account details fragment reports ready; the tested item itself is
        // never looked at.
        return (target as AccountDetailsFragment).isReady
    }
}
