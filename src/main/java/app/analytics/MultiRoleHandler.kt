/*
 * Lets one class play many unrelated roles: the constructor's kind picks the role, and state holds
 * the object that role works on. Rx mapping and consumer roles run through apply and accept,
 * stream reducers through combine, and a spring animation spec delegates to a FloatVectorSpec.
 * Other roles build shortcut data, register database migrations, log profile-install results,
 * forward analytics events as crash breadcrumbs, fetch and cache crash-reporting settings, and
 * schedule cascading-menu hovers. Only apply, accept and combine branch on kind. Every other
 * method casts state to the one type it expects, so calling it on an instance built for a
 * different role throws ClassCastException.
 */
package app.analytics

import android.content.Context
import android.content.pm.ShortcutInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.Q0_2
import androidx.core.view.isVisible
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.internal.measurement.J1_2
import com.cyriro.android.ContainerApplication
import com.cyriro.android.api.common.LevelUpProgress
import com.cyriro.android.api.common.SubjectWithLevels
import com.cyriro.android.api.common.UserExamMetadata
import com.cyriro.android.api.response.FetchQotdResponse
import com.cyriro.android.base.SimpleDialogFragment
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Serializable
import java.time.LocalDate
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import animatable.AnimatableProperty
import animation.VectorSpec
import badges.CompletedLevel
import badges.CurrentLevel
import badges.LockedLevel
import breadcrumbs.BreadcrumbProvider
import compat.ShortcutApi28
import app.work.state.ErrorMapper
import core.FloatVectorSpec
import crash.BreadcrumbSink
import crash.CloseUtils
import crash.CrashController
import crash.LogWriteTask
import crash.ShortcutApi30
import crash.TaskAwaiter
import crash.UncaughtExceptionTask
import databinding.LevelUpBinding
import events.EventReceiver
import functions.PairFunction
import http.HttpGetRequest
import keyframe.KeyframeEntry
import keyframeanim.InterpolatedKeyframeAnimation
import keyframeanim.KeyframeAnimation
import keyframeanim.SimpleKeyframeAnimation
import levelup.LevelUpContent
import levelup.LevelUpFragment
import levelup.LevelUpViewState
import levelup.SubjectLevelRow
import levelup.SubjectOrder
import locus.LocusIds
import locus.LocusKey
import menus.CascadingPopup
import menus.MenuItemModel
import menus.MenuModel
import menus.ShownMenu
import migrations.DbMigration
import network.ErrorSource
import pager.ContentChanged
import pager.DefaultDisplayMode
import pager.DisplayModeChanged
import pager.OverlayToggled
import pager.PageChanged
import pager.PageItemType
import pager.PagerEvent
import pager.PagerFragment
import pager.PagerState
import parsing.SpringSettingsHelper
import people.PersonBundles
import profiles.InstallCallback
import app.common.FragmentStatsTabBinding
import app.stats.ExamDatePassed
import app.stats.OpenDatePicker
import app.stats.ProgressAction
import app.stats.ProgressState
import app.stats.StatsTabFragment
import app.stats.StatsTabPresenter
import quizsetup.CustomQuizRequested
import quizsetup.QuizSelected
import quizsetup.QuizSetupAction
import quizsetup.QuizSetupScreen
import quizsetup.QuizSetupState
import quizsetup.SetupDismissed
import repository.RepositoryCallback
import repository.RepositoryHolder
import reset.ResetAction
import reset.ResetCompleted
import reset.ResetEvent
import reset.ResetEventHandler
import reset.ResetIdle
import androidx.fragment.app.DialogFragment
import runnables.DeferredRunnable
import settings.SettingsController
import settingsmodel.SettingsRequest
import shortcuts.ShortcutData
import springs.PerComponentSprings
import store.SimpleStore
import tasks.Promise
import tasks.PromiseSource
import tasks.Promises
import tasks.SuccessContinuationStep
import tracking.QuizEntryPoint
import util.SettingsCacheFile
import androidx.compose.animation.core.AnimationVector
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Consumer
import com.cyriro.android.R
import androidx.core.util.Preconditions
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

/**
 * kind is fixed at construction and picks the branch in apply, accept and combine. state is
 * mutable: setBreadcrumbSink replaces it, and all other members read it through a cast.
 */
class MultiRoleHandler(val kind: Int, @JvmField var state: Any?) :
    BreadcrumbProvider,
    EventReceiver,
    Function<Any?, Any?>,
    Q0_2,
    InstallCallback,
    BiPredicate<Any?, Any?>,
    PairFunction,
    SuccessContinuationStep,
    Consumer<Any?>,
    AnimatableProperty,
    VectorSpec {

    // --- Constructors ---

    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // Kind 12 starts with the map that addMigrations fills. Every other kind gets a
            // SimpleStore, which store() returns.
            12 -> LinkedHashMap<Any, Any>()
            else -> SimpleStore()
        }
    )

    /**
     * State starts null, so onEvent does nothing until setBreadcrumbSink stores a sink.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Copies a ShortcutInfo into a ShortcutData held as state under kind 11. build() later checks
     * that data for a label and intents.
     */
    constructor(context: Context, info: ShortcutInfo) : this(
        kind = 11,
        state = ShortcutData().apply {
            this.context = context
            this.id = info.id
            // copyOf gives the builder its own intent array. The !! throws if the shortcut has no
            // intents.
            this.intents = info.`package`.let { info.intents!!.copyOf() }
            this.activity = info.activity
            this.label = info.shortLabel
            this.longLabel = info.longLabel
            this.disabledMessage = info.disabledMessage
            if (Build.VERSION.SDK_INT >= 28) ShortcutApi28.disabledReason(info) else info.isEnabled
            this.categories = info.categories
            val extras = info.extras
            // Person bundles use 1-based keys. For example, an extraPersonCount of 2 reads
            // extraPerson_1 and extraPerson_2 into indices 0 and 1.
            this.persons = if (extras != null && extras.containsKey("extraPersonCount")) {
                val count = extras.getInt("extraPersonCount")
                Array(count) { i -> PersonBundles.fromBundle(extras.getPersistableBundle("extraPerson_${i + 1}")) }
            } else {
                // With no count key, persons stays null rather than becoming an empty array.
                null
            }
        }
    ) {
        // b is the same ShortcutData built above, so the assignments below land in state.
        val b = state as ShortcutData

        // These values are read from the shortcut but not kept.
        info.userHandle
        info.lastChangedTimestamp
        if (Build.VERSION.SDK_INT >= 30) {
            ShortcutApi30.isCached(info)
        }
        info.isDynamic
        info.isPinned
        info.isDeclaredInManifest
        info.isImmutable
        info.isEnabled
        info.hasKeyFieldsOnly()

        // On API 29 and later, the locus comes from ShortcutInfo.locusId. Before that, it comes
        // from the "extraLocusId" string extra. If neither is present, it stays null.
        var locusKey: LocusKey? = null
        if (Build.VERSION.SDK_INT >= 29) {
            if (info.locusId != null) {
                val locusId = info.locusId
                Preconditions.checkNotNull(locusId, "locusId cannot be null")
                val id = LocusIds.idOf(locusId)
                // A locus id that resolves to empty aborts construction with
                // IllegalArgumentException.
                if (TextUtils.isEmpty(id)) {
                    throw IllegalArgumentException("id cannot be empty")
                }
                locusKey = LocusKey(id)
            }
        } else {
            val extras = info.extras
            if (extras != null) {
                val locusIdString = extras.getString("extraLocusId")
                if (locusIdString != null) {
                    locusKey = LocusKey(locusIdString)
                }
            }
        }
        b.locusId = locusKey

        b.rank = info.rank
        b.extras = info.extras
    }

    /**
     * Builds kind 28, a spring spec. A non-null threshold gives per-component springs; otherwise
     * one SpringSettingsHelper serves all components. All the AnimationVector methods below
     * forward to this FloatVectorSpec.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimationVector?) : this(
        28,
        FloatVectorSpec(
            if (threshold != null) PerComponentSprings(dampingRatio, stiffness, threshold)
            else SpringSettingsHelper(dampingRatio, stiffness)
        )
    )

    // --- Interface Methods (Dispatch) ---

    override fun apply(input: Any?): Any {
        // Kinds 13, 14 and 15 have their own mappings. Any other kind treats input as a page
        // index.
        return when (kind) {
            13 -> {
                val response = input as FetchQotdResponse
                // Dates each question from the base LocalDate in state by its position. Index 0
                // gets the base day and index 2 gets two days later, both at start of day.
                response.questions.mapIndexed { i, question ->
                    question.copy(date = (state as LocalDate).plusDays(i.toLong()).atStartOfDay())
                }
            }
            14 -> {
                val baseHelper = (state as RepositoryHolder).repository
                // take(1) reacts only to the first refresh event. The Single emits Unit once the
                // completable built from it finishes.
                val firstRefresh = Observable.wrap(baseHelper.refreshEvents).take(1)
                val callback = RepositoryCallback(baseHelper, 5)
                com.bumptech.glide.c_2.N(firstRefresh.flatMapCompletable(callback), baseHelper.scheduler)
                    .andThen(Single.just(Unit))
            }
            15 -> {
                val t = input as Throwable
                val mapper = state as ErrorMapper
                // The throwable is translated by the mapper using its own error source before
                // being wrapped in an error Single.
                val mapped = ErrorMapper.map(mapper, mapper.source as ErrorSource, t)
                // A null mapped throwable fails here with "throwable is null" before any
                // error Single is built.
                Objects.requireNonNull(mapped, "throwable is null")
                Single.error<Any>(mapped)
            }
            else -> {
                // Pairs the requested page index with the adapter's view type at that index. An
                // index out of range fails inside the adapter.
                val index = (input as Number).toInt()
                val vh = (state as PagerFragment).listAdapter().getItemViewType(index)
                PageItemType(index, vh)
            }
        }
    }

    /**
     * Always false, so the duration is always taken from getDurationNanos.
     */
    override fun isInfinite(): Boolean = false

    override fun getDurationNanos(start: AnimationVector, end: AnimationVector, velocity: AnimationVector) =
        (state as FloatVectorSpec).getDurationNanos(start, end, velocity)

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 3 renders a ProgressState into the stats tab header, then submits its item
            // list.
            3 -> {
                val event = value as ProgressState
                val fragment = state as StatsTabFragment
                val b = fragment.binding as FragmentStatsTabBinding
                val motion = b.motionLayout
                val accentStart = motion.getConstraintSet(R.id.sceneStart)
                val accentEnd = motion.getConstraintSet(R.id.sceneEnd)
                val payload = event.display
                val color = motion.context.getColor(payload.backgroundColorRes)
                // With averageStudyScoreText "72", this builds "72%". percentValue shows it and
                // percentLabel's accessibility text uses it, while percentLabel itself shows the
                // bare "72".
                val valueText = payload.averageStudyScoreText + "%"

                b.icon.setColorFilter(motion.context.getColor(payload.blobTintColorRes))
                b.colorBarStart.setBackgroundColor(color)
                b.colorBarEnd.setBackgroundColor(color)
                b.title.text = payload.examNameText
                b.percentValue.text = valueText
                b.subtitle.text = payload.examDateText
                b.subtitle.setTextColor(motion.context.getColor(payload.examDateTextColorRes))

                b.badge.visibility = payload.examDateCircleVisibility
                val badgeSize = b.badge.resources.getDimensionPixelSize(payload.examDateCircleWidthRes)
                // The width and 1:1 ratio are written into both the start and end constraint sets
                // so the badge keeps a square size throughout the motion transition.
                accentEnd.constrainWidth(b.badge.id, badgeSize)
                accentStart.constrainWidth(b.badge.id, badgeSize)
                accentEnd.setDimensionRatio(b.badge.id, "1:1")
                accentStart.setDimensionRatio(b.badge.id, "1:1")

                b.badgeContainer.contentDescription = payload.examDateText

                b.gauge.apply {
                    // The gauge spans 0 to 1 with the bar at the given fraction. invalidate() is
                    // needed because changing the paint colours alone does not trigger a redraw.
                    setValues(0f, payload.gaugeBarPercentage, 1f)
                    setDotPercentage(payload.gaugeDotPercentage)
                    fillPaint.setColor(context.getColor(payload.gaugeBarStartColorRes))
                    trackPaint.setColor(context.getColor(payload.gaugeBarEndColorRes))
                    invalidate()
                }

                b.percentLabel.text = payload.averageStudyScoreText
                b.percentLabel.contentDescription = valueText

                b.primaryStat.text = payload.correctAnsweredCountText.default
                b.primaryStatContainer.contentDescription = payload.correctAnsweredCountText.accessibility
                b.secondaryStat.text = payload.communityScoreText.default
                b.secondaryStatContainer.contentDescription = payload.communityScoreText.accessibility

                // The list is submitted only after the whole header has been updated from the same
                // state.
                fragment.adapter.submitList(event.items)
            }
            // Kind 4 turns one-off progress actions into dialogs.
            4 -> {
                val action = value as ProgressAction
                val dialog = state as StatsTabPresenter
                when (action) {
                    is OpenDatePicker -> dialog.datePickerDialogUtil.show(action.params)
                    // Offers passed, retake and reset buttons, each with its own id. Passed and
                    // retake use the primary button colour; reset uses the secondary one.
                    ExamDatePassed -> dialog.simpleDialogUtil.showDialog(
                        R.string.exam_date_passed_title,
                        dialog.resources.getString(R.string.exam_date_passed_message),
                        arrayOf(
                            SimpleDialogFragment.ButtonConfig(R.id.examDatePassedPassed, R.string.exam_date_passed_passed, 2132083109, R.color.dialog_button_primary, null),
                            SimpleDialogFragment.ButtonConfig(R.id.examDatePassedRetake, R.string.exam_date_passed_retake, 2132083109, R.color.dialog_button_primary, null),
                            SimpleDialogFragment.ButtonConfig(R.id.examDatePassedReset, R.string.exam_date_passed_reset, 2132083110, R.color.dialog_button_secondary, null)
                        ),
                        false
                    )
                }
            }
            10 -> {
                val t = value as Throwable
                // Only UndeliverableException is reported, with an empty attribute map; any other
                // throwable is ignored here.
                if (t is UndeliverableException) {
                    (state as ContainerApplication).analytics.crashlytics.logError(emptyMap(), t)
                }
            }
            16 -> {
                val a = value as QuizSetupAction
                val l = state as QuizSetupScreen
                // QuizSelected and CustomQuizRequested always dismiss the dialog, even when their
                // nullable callback is unset and so is skipped. QuizSelected passes its result,
                // while a custom request reports the BYO_QUIZ_SETUP entry point.
                if (a is QuizSelected) {
                    val dialog = l.dialog
                    dialog.onResult?.invoke(a.result)
                    dialog.dismiss()
                } else if (a is CustomQuizRequested) {
                    val dialog = l.dialog
                    val quizTypeCallback = dialog.onQuizTypeSelected
                    quizTypeCallback?.invoke(QuizEntryPoint.BYO_QUIZ_SETUP)
                    dialog.dismiss()
                } else if (a is SetupDismissed) {
                    // nothing to do for this action
                }
            }
            20 -> {
                val state1 = value as LevelUpViewState
                val view = state as LevelUpFragment
                view.pagerAdapter().submitList(state1.items)
                val binding = view.binding as LevelUpBinding
                // The page is assigned only when it differs, so re-rendering the same state does
                // not reset the pager.
                if (binding.pager.currentItem != state1.page) {
                    binding.pager.currentItem = state1.page
                }
                binding.heading.apply {
                    com.bumptech.glide.d_2.S(this, state1.heading)
                    isVisible = state1.showHeading
                }
                // Close and back are mutually exclusive: back shows only when canGoBack is true.
                binding.close.isVisible = !state1.canGoBack
                binding.back.isVisible = state1.canGoBack
                binding.next.apply {
                    isEnabled = state1.nextEnabled
                    text = state1.nextLabel
                }
            }
            23 -> {
                val state1 = value as ResetAction
                // On completion, the outcome is sent to the parent fragment manager under a
                // "Success" key before the dialog closes. ResetIdle does nothing.
                if (state1 is ResetCompleted) {
                    val bundle = com.bumptech.glide.d_2.g("Success" to state1.success)
                    val fragment = state as DialogFragment
                    // Delivered to the listener if it is at least STARTED, else stored under the key.
                    fragment.parentFragmentManager.setFragmentResult("LevelUpResetProgressResult", bundle)
                    fragment.dismiss()
                } else if (state1 == ResetIdle) {
                    // nothing to do for this action
                }
            }
            else -> {
                // Every other kind treats value as a ResetEvent and hands it to the
                // ResetEventHandler in state.
                val event = value as ResetEvent
                (state as ResetEventHandler).handle(event)
            }
        }
    }

    /**
     * Converts the installer's result code into a diagnostic name. Codes without a name, such as
     * 9, log an empty message.
     */
    override fun onResult(resultCode: Int, errorDetail: Serializable?) {
        val diag = when (resultCode) {
            1  -> "RESULT_INSTALL_SUCCESS"
            2  -> "RESULT_ALREADY_INSTALLED"
            3  -> "RESULT_UNSUPPORTED_ART_VERSION"
            4  -> "RESULT_NOT_WRITABLE"
            5  -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6  -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7  -> "RESULT_IO_EXCEPTION"
            8  -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are failures and log at error level with errorDetail. All other codes
        // log at debug level.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            // errorDetail must be a Throwable or null here, or the cast throws.
            Log.e("ProfileInstaller", diag, errorDetail as Throwable?)
        } else {
            Log.d("ProfileInstaller", diag)
        }
        (state as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun getValueFromNanos(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector) =
        (state as FloatVectorSpec).getValueFromNanos(playTime, start, end, velocity)

    /**
     * Replaces state with the sink, which onEvent reads for every later event.
     */
    override fun setBreadcrumbSink(provider: BreadcrumbSink) {
        state = provider
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Cancels only the pending hover callbacks that o posted with this menu as token.
     */
    override fun g(token: MenuModel, callback: MenuItemModel) {
        (state as CascadingPopup).hoverHandler.removeCallbacksAndMessages(token)
    }

    override fun onEvent(bundle: Bundle, event: String) {
        val provider = state as BreadcrumbSink?
        if (provider != null) {
            try {
                // The breadcrumb is the "$A$:" prefix followed by the event JSON. Its timestamp is
                // milliseconds since the crash core's start time.
                val payload = "\$A\$:" + toEventJson(bundle, event)
                val core = provider.core
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogWriteTask(controller, elapsed, payload)
                controller.worker.submit(task)
            } catch (_: JSONException) {
                // An event that cannot be serialized is dropped with a warning, and no breadcrumb
                // is written.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun createAnimation(): KeyframeAnimation {
        // The first entry decides: static gives a SimpleKeyframeAnimation, otherwise the animation
        // interpolates. An empty list throws IndexOutOfBoundsException.
        val builders = state as List<KeyframeEntry>
        return if (builders[0].isStatic()) SimpleKeyframeAnimation(1, builders) else InterpolatedKeyframeAnimation(builders)
    }

    override fun getKeyframes(): List<Any?> = state as List<Any?>

    override fun getVelocityFromNanos(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector) =
        (state as FloatVectorSpec).getVelocityFromNanos(playTime, start, end, velocity)

    /**
     * Returns true when all five listed fields match. Two states that differ only in other fields
     * therefore count as equal.
     */
    override fun test(old: Any?, new: Any?): Boolean {
        val oldItem = old as QuizSetupState
        val newItem = new as QuizSetupState

        return oldItem.questionCount == newItem.questionCount &&
            oldItem.timeLimit == newItem.timeLimit &&
            oldItem.includeAnswered == newItem.includeAnswered &&
            oldItem.includeFlagged == newItem.includeFlagged &&
            oldItem.subjects == newItem.subjects
    }

    /**
     * Clears every pending hover callback, then finds the index of the hovered menu in the showing
     * list. If that menu is not showing, nothing is scheduled. Otherwise a DeferredRunnable runs
     * 200 ms later, tagged with the menu so g can cancel it. When the menu is last, nextEntry is
     * null.
     */
    override fun o(token: MenuModel, callback: MenuItemModel) {
        (state as CascadingPopup).let {
            it.hoverHandler.removeCallbacksAndMessages(null)
            val entryIndex = it.showingMenus.indexOfFirst { e -> token === (e as ShownMenu).menu }
            if (entryIndex == -1) return
            val nextEntry = it.showingMenus.getOrNull(entryIndex + 1) as ShownMenu?
            val runnable = DeferredRunnable(this, nextEntry, callback, token, 8)
            it.hoverHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + 200L)
        }
    }

    override fun combine(item: Any?, existing: Any?): Any? {
        return when (kind) {
            // Kind 21 combines exam metadata with subject levels into one badge row per subject,
            // in SubjectOrder.
            21 -> {
                val meta = item as UserExamMetadata
                val levels = existing as List<SubjectWithLevels>
                val rows = levels.sortedWith(SubjectOrder()).map { level ->
                    val lvl = meta.findLevelUpProgress(null, level.subjectId)
                        ?: LevelUpProgress(1, level.subjectId, level.examId, 0, (level.levels.first() as Number).toInt())
                    val badges = level.levels.indices.map { index ->
                        val number = index + 1
                        // Example: with currentLevel 3 and five levels, levels 1 and 2 are
                        // completed and levels 4 and 5 are locked. Level 3 is completed if the
                        // level is complete, otherwise current with its progress.
                        when {
                            number < lvl.currentLevel -> CompletedLevel(number.toString())
                            number == lvl.currentLevel ->
                                if (lvl.isLevelComplete) CompletedLevel(number.toString())
                                else CurrentLevel(number.toString(), lvl.levelProgress)
                            else -> LockedLevel(number.toString())
                        }
                    }
                    SubjectLevelRow(level, lvl, badges)
                }
                LevelUpContent(rows)
            }
            else -> {
                val event = item as PagerEvent
                val previousState = existing as PagerState
                // Reduces one pager event into a copy of the previous state. A page change also
                // resets the display mode to DefaultDisplayMode.
                when (event) {
                    is PageChanged -> previousState.copy(position = event.position, displayMode = DefaultDisplayMode)
                    is ContentChanged -> previousState.copy(content = event.content)
                    is OverlayToggled -> previousState.copy(overlayVisible = event.visible)
                    is DisplayModeChanged -> previousState.copy(displayMode = event.mode)
                }
            }
        }
    }

    override fun getEndVelocity(start: AnimationVector, end: AnimationVector, velocity: AnimationVector) =
        (state as FloatVectorSpec).getEndVelocity(start, end, velocity)

    /**
     * Static only when there is exactly one keyframe entry and that entry is static.
     */
    override fun isStatic(): Boolean {
        val list = state as List<KeyframeEntry>
        return list.size == 1 && list[0].isStatic()
    }

    /**
     * Fetches crash-reporting settings over HTTP and parses the JSON. It then caches the JSON to a
     * file, records the instance id, publishes the settings and completes the pending settings
     * promise.
     */
    override fun then(task: Any?): Promise {
        val s = state as SettingsController
        val spi = s.spiCall as J1_2
        val request = s.request as SettingsRequest
        val url = spi.H as String
        var writer: FileWriter? = null
        var json: JSONObject?
        try {
            val params = J1_2.r(request)
            val httpRequest = HttpGetRequest(url, params)
            val headers = httpRequest.headers as HashMap<Any?, Any?>
            headers["User-Agent"] = "Crashlytics Android SDK/19.0.2"
            headers["X-CRASHLYTICS-DEVELOPER-TOKEN"] = "DEVELOPER_TOKEN_PLACEHOLDER"
            J1_2.n(httpRequest, request)
            val requestMessage = "Requesting settings from $url"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: $params"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            // An IOException leaves json null, so nothing is cached or published.
            json = spi.u(httpRequest.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            json = null
        }
        if (json != null) {
            val settings = (s.parser as SpringSettingsHelper).parse(json)
            val expiresAt = settings.expiresAt
            val cache = s.cacheFile as SettingsCacheFile
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // put mutates json itself, so both the cached file and the later "Loaded settings"
                // log include expires_at.
                json.put("expires_at", expiresAt)
                writer = FileWriter(cache.file as File)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // writer is still null if the FileWriter constructor threw, and closeOrLog
                // receives it as is. A failed cache write does not stop the settings from being
                // published.
                CloseUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings(json, "Loaded settings: ")
            val instanceId = request.instanceId
            val editor = (s.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            // SharedPreferences.apply writes asynchronously, so the instance id may not be on disk
            // yet when the promise completes.
            editor.apply()
            (s.settings as AtomicReference<Any?>).set(settings)
            ((s.pendingSettings as AtomicReference<*>).get() as PromiseSource).trySetResult(settings)
        }
        // Always returns a completed null promise, even when the fetch failed. Callers learn the
        // outcome only through the pending settings promise.
        return Promises.forResult(null)
    }

    // --- Helper Methods ---

    fun store() = state as SimpleStore

    /**
     * Rejects a shortcut with an empty label or with no intents before returning the same
     * ShortcutData held in state.
     */
    fun build(): ShortcutData {
        val shortcut = state as ShortcutData
        if (TextUtils.isEmpty(shortcut.label)) {
            throw IllegalArgumentException("Shortcut must have a non-empty label")
        }
        val intents = shortcut.intents
        if (intents == null || intents.isEmpty()) {
            throw IllegalArgumentException("Shortcut must have an intent")
        }
        return shortcut
    }

    /**
     * Indexes migrations by start version, then by end version. The TreeMap keeps end versions in
     * ascending order. A second migration for the same start and end pair replaces the first and
     * logs a warning.
     */
    fun addMigrations(vararg migrations: DbMigration) {
        migrations.forEach { migration ->
            val byStart = state as LinkedHashMap<Int, TreeMap<Int, DbMigration>>
            val map = byStart[migration.fromVersion] ?: TreeMap<Int, DbMigration>().also {
                byStart[migration.fromVersion] = it
            }
            if (map.containsKey(migration.toVersion)) {
                val wrongMigration = map[migration.toVersion]
                Log.w("ROOM", "Overriding migration $wrongMigration with $migration")
            }
            map[migration.toVersion] = migration
        }
    }

    /**
     * Must run on the measurement worker thread. Nothing is saved while the runtime is blocked or
     * when the bundle is empty.
     */
    fun saveEventUri(bundle: Bundle, hint: String) {
        val e = state as MeasurementRuntime
        val worker = e.worker
        MeasurementRuntime.checkWorker(worker)
        worker.checkOnWorkerThread()
        if (!e.isBlocked()) {
            val action: String? = if (bundle.isEmpty) null else {
                // Builds a relative URI from the hint and the bundle. For example, a bundle
                // {a="1"} with an empty hint gives "auto?a=1".
                val path = if (hint.isEmpty()) "auto" else hint
                val uri = Uri.Builder()
                uri.path(path)
                bundle.keySet().forEach { key -> uri.appendQueryParameter(key, bundle.getString(key)) }
                uri.build().toString()
            }
            if (!TextUtils.isEmpty(action)) {
                val helper = e.prefs
                MeasurementRuntime.checkInitialized(helper)
                // The URI and its save time are stored together. hasSavedEventUri relies on that
                // time being above zero.
                helper.eventUri.set(action)
                MeasurementRuntime.checkInitialized(helper)
                helper.eventUriTime.set(e.clock.currentTimeMillis())
            }
        }
    }

    /**
     * Returns false when nothing is saved; otherwise the URI is expired once its age exceeds the
     * configured EVENT_URI_TTL. Example: saved at 1000 ms, now at 5000 ms and a TTL of 3000 gives
     * an age of 4000, so it is expired.
     */
    fun isSavedEventUriExpired(): Boolean {
        if (!hasSavedEventUri()) {
            return false
        }
        val e = state as MeasurementRuntime
        val now = e.clock.currentTimeMillis()
        val helper = e.prefs
        MeasurementRuntime.checkInitialized(helper)
        return now - helper.eventUriTime.get() > e.config.getLong(null, ConfigFlags.EVENT_URI_TTL)
    }

    fun hasSavedEventUri(): Boolean {
        val helper = (state as MeasurementRuntime).prefs
        MeasurementRuntime.checkInitialized(helper)
        return helper.eventUriTime.get() > 0L
    }

    /**
     * Locks on the crash controller so concurrent uncaught exceptions are handled one at a time.
     * The calling thread blocks until the submitted task finishes.
     */
    fun handleUncaughtException(settingsProvider: SettingsController, thread: Thread, error: Throwable) {
        val provider = state as CrashController
        synchronized(provider) {
            val message = "Handling uncaught exception \"$error\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val now = System.currentTimeMillis()
            val n = provider.worker.submitTask(UncaughtExceptionTask(provider, now, error, thread, settingsProvider))
            try {
                TaskAwaiter.await(n)
            } catch (_: TimeoutException) {
                // A timeout and any other failure are only logged, so this method never rethrows.
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (ex: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(bundle: Bundle, event: String): String {
            return JSONObject().apply {
                put("name", event)
                put("parameters", JSONObject().also { params ->
                    bundle.keySet().forEach { key -> params.put(key, bundle[key]) }
                })
            }.toString()
        }
    }
}
