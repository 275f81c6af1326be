/*
 * A single class implements many callback and factory interfaces: RxJava functions, loader and
 * fetcher factories, a cache, a paging hint receiver, a response callback and an event
 * interceptor. Each method casts payload to the type it needs, and some also branch on tag. The
 * caller must pair the tag and payload correctly, because a mismatch fails with ClassCastException
 * at the first cast. Constructors fix the pair: a LayoutScope gets 0, a PageFetcherSnapshot gets
 * 25, a consent map gets 26, and a bare tag builds its payload through createPayload. The consent
 * map is read by parse, filled by putSource and putFromPriority, and written back by toString.
 */
package app.layout.scope

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.k1_2
import androidx.appcompat.widget.q0_2
import app.appcompat.ToolbarMenuHost
import app.cache.CacheValue
import app.cache.StrongCache
import app.cache.WeakCache
import app.core.IndexedCallback
import app.databinding.StudyRemindersBinding
import app.datastore.NavigationSource
import app.datastore.ReferralSource
import app.exam.ExamDetailsPresenter
import app.exam.ExamListPresenter
import app.exam.ExamSwitchState
import app.exam.ExamSwitchStep
import app.exam.ExamSwitchViewModel
import app.flow.HintState
import app.graphics.BitmapUtils
import app.loader.AssetFetcherFactory
import app.loader.AssetLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.ModelCache
import app.loader.PassThroughLoader
import app.loader.UriFetcherFactory
import app.measurement.ConsentSource
import app.measurement.ConsentType
import app.measurement.EventInterceptor
import app.measurement.EventLogger
import app.measurement.LevelSwitchMap
import app.measurement.LoggingComponent
import app.measurement.MeasurementService
import app.measurement.ResponseCallback
import app.measurement.ResponseHandler
import app.onboarding.OnboardingPresenter
import app.paging.AccessPagingHint
import app.paging.HintReceiver
import app.paging.PageFetcherSnapshot
import app.paging.PagingHint
import app.referral.ReferralPresenter
import app.reminders.RemindersPresenter
import app.reminders.RemindersViewState
import app.support.LogChannel
import app.support.SchemaKey
import app.ui.node.TaskRunnable
import app.util.EnumOrdinals
import coil.memory.MemoryCache
import com.bumptech.glide.load.data.DataFetcher
import com.cyriro.android.api.UtmParams
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.settings.studyreminders.StudyRemindersFragment
import com.cyriro.android.settings.updatepassword.UpdatePasswordFragment
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.sentry.DataCategory
import io.sentry.I0_2
import io.sentry.J0_2
import io.sentry.SentryOptions
import io.sentry.clientreport.ClientReportKey
import io.sentry.clientreport.DiscardReason
import io.sentry.protocol.SentryStackFrame
import kotlinx.serialization.descriptors.SerialDescriptor
import java.io.IOException
import java.util.Collections
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import com.cyriro.android.R
import app.util.LinkUtil

class TaggedDelegate(val tag: Int, val payload: Any?) : Consumer<Any?>, LoaderFactory, AssetFetcherFactory,
    UriFetcherFactory, StrongCache, Predicate<Any?>, Function<Any?, Any?>, q0_2, k1_2, J0_2, HintReceiver,
    ResponseCallback, EventInterceptor {

    /**
     * Copies the entries into a fresh EnumMap, so later puts do not touch the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) :
        this(26, EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)) {
        (payload as EnumMap<ConsentType, ConsentSource>).putAll(map)
    }

    constructor(tag: Int) : this(tag, createPayload(tag))

    constructor(snapshot: PageFetcherSnapshot) : this(25, snapshot)

    constructor(scope: LayoutScope) : this(0, scope)

    /**
     * Only an empty or null origin is allowed; any other origin throws before anything is logged.
     * The event timestamp is read from the measurement service clock.
     */
    override fun intercept(origin: String?, name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = payload as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent(
            "auto", "_err", bundle, true, true,
            (logger.service as MeasurementService).clock.currentTimeMillis()
        )
    }

    /**
     * Emits SELECT_VERSION only when the current step is SWITCH_EXAM and the current exam has more
     * than one version. Otherwise it returns an empty Observable, so nothing reaches downstream.
     */
    override fun apply(o1: Any?): Any? {
        val viewModel = payload as ExamSwitchViewModel
        val state = viewModel.currentState() as ExamSwitchState
        val step = ExamSwitchStep.SWITCH_EXAM
        return if (state.step == step && (viewModel.currentState() as ExamSwitchState).exam.versions.size > 1) {
            Observable.just(ExamSwitchStep.SELECT_VERSION)
        } else {
            Observable.empty<Any>()
        }
    }

    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.k(manager, path, 1)
    }

    /**
     * Dispatches on tag. Any tag without its own branch treats payload as an Emitter and forwards
     * the value to onNext.
     */
    override fun accept(value: Any?) {
        when (tag) {
            1 -> {
                val uri = Uri.parse("https://www.studyapp.example/referral-program/")
                // The fixed page URI gets UTM parameters for the referral source and the terms
                // navigation point before it is opened as a string.
                val uri1 = LinkUtil.addUtmParameters(
                    uri,
                    UtmParams(ReferralSource.APP_REFERRAL, NavigationSource.REFERRALS_TERMS)
                )
                val opener = (payload as ReferralPresenter).urlOpener
                val s = uri1.toString()
                opener.open(s)
            }

            2 -> {
                (payload as (Any?) -> Any?).invoke(value)
            }

            8 -> {
                val state = value as RemindersViewState
                val fragment = payload as StudyRemindersFragment
                val currentList = fragment.adapter.currentList
                val reminders = state.reminders
                // Scroll only when a new reminder appears that the shown list did not have yet
                val scrollToNew = currentList.none { it.isNew } && reminders.any { it.isNew }
                // scrollToNew is computed from the list shown before submitList is called.
                fragment.adapter.submitList(reminders)
                val binding = fragment.binding!! as StudyRemindersBinding
                val enabled = state.remindersEnabled
                fragment.remindersEnabled = enabled
                // Save is enabled only when reminders are on and the state is valid.
                binding.toolbar.menu.findItem(R.id.action_save_reminders).isEnabled = enabled && state.isValid
                val showPermission = state.permissionMissing
                // The icon, label and settings button share the one permissionMissing flag, so
                // they always show or hide together.
                binding.noPermissionIcon.visibility = if (showPermission) View.VISIBLE else View.GONE
                val label = binding.noPermissionLabel
                label.visibility = if (showPermission) View.VISIBLE else View.GONE
                binding.openSettings.visibility = if (showPermission) View.VISIBLE else View.GONE
                label.text = state.permissionMessage
                if (scrollToNew) {
                    // The posted task runs on the recycler view after 300 ms.
                    binding.recyclerView.postDelayed(TaskRunnable(14, binding), 300L)
                }
            }

            // Notification permission is checked first. The exact-alarm settings screen opens only
            // when that permission is already granted and alarm permission is not. At most one
            // settings screen opens per call, and none opens when both are granted.
            9 -> {
                val presenter = payload as RemindersPresenter
                val granted = presenter.notificationPermission.isGranted()
                val navigator = presenter.navigator
                if (!granted) {
                    val context: Context = navigator as LaunchActivity
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    context.startActivity(intent)
                } else if (!presenter.alarmPermission.isGranted()) {
                    val context: Context = navigator as LaunchActivity
                    context.startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"))
                }
            }

            12 -> {
                (payload as ExamDetailsPresenter).navigator.close()
            }

            23 -> {
                val activity = (payload as OnboardingPresenter).navigator as LaunchActivity
                activity.navController.navigateUp()
            }

            else -> {
                (payload as Emitter<Any?>).onNext(value)
            }
        }
    }

    /**
     * Trimming does nothing, since this cache holds no entries of its own.
     */
    override fun trim(level: Int) {}

    override fun onResponse(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (payload as ResponseHandler).handle(url, status, error, body, headers)
    }

    /**
     * Lookups always miss, so every entry lives only in the WeakCache that set writes to.
     */
    override fun get(key: MemoryCache.Key): CacheValue? {
        return null
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        // The byte count is computed here and passed along as the entry size.
        val size = BitmapUtils.byteCount(bitmap)
        (payload as WeakCache).set(key, bitmap, extras, size)
    }

    /**
     * A hint that is not an AccessPagingHint reaches the state update as null, while the callback
     * still carries the original hint.
     */
    override fun onHint(hint: PagingHint) {
        val snapshot = payload as PageFetcherSnapshot
        val handler = snapshot.hintHandler
        val accessHint = hint as? AccessPagingHint
        val callback = IndexedCallback(11, hint)
        (handler.state as HintState).update(accessHint, callback)
    }

    override fun buildFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.a_2(payload as ContentResolver, uri, 1)
    }

    /**
     * Returns null when the descriptor has no map or the map has no such key. The payload must be
     * the tag 14 map.
     */
    fun lookup(descriptor: SerialDescriptor, key: SchemaKey): Any? {
        val map = (payload as ConcurrentHashMap<SerialDescriptor, Map<SchemaKey, Any>>)[descriptor]
        val value = map?.get(key)
        return value
    }

    /**
     * Returns null for a null or empty array and skips null elements. Frames from io.sentry
     * classes are dropped unless includeAll is set or they fall under the samples or mobile
     * packages. Collection stops at 100 frames, and the list is then reversed. For example, 150
     * plain frames keep the first 100 and return them with the 100th first.
     */
    fun buildFrames(elements: Array<StackTraceElement?>?, includeAll: Boolean): ArrayList<SentryStackFrame>? {
        if (elements != null && elements.isNotEmpty()) {
            val list = ArrayList<SentryStackFrame>()
            for (element in elements) {
                if (element != null) {
                    val className = element.className
                    if (includeAll || !className.startsWith("io.sentry.") ||
                        className.startsWith("io.sentry.samples.") ||
                        className.startsWith("io.sentry.mobile.")
                    ) {
                        val frame = SentryStackFrame()
                        frame.setInApp(isInApp(className))
                        frame.setModule(className)
                        frame.setFunction(element.methodName)
                        frame.setFilename(element.fileName)
                        // A negative line number leaves lineno unset instead of storing it.
                        if (element.lineNumber >= 0) {
                            frame.setLineno(element.lineNumber)
                        }
                        frame.setNative(element.isNativeMethod)
                        list.add(frame)
                        if (list.size >= 100) {
                            break
                        }
                    }
                }
            }
            Collections.reverse(list)
            return list
        }
        return null
    }

    /**
     * Null or empty names count as in-app. Includes are checked before excludes, so a name
     * matching both is in-app. For example, "a.b.C" with include "a.b" and exclude "a" gives true.
     * A name matching neither returns null.
     */
    fun isInApp(s: String?): Boolean? {
        if (s != null && s.isNotEmpty()) {
            val options = payload as SentryOptions
            for (include in options.inAppIncludes) {
                if (s.startsWith(include)) {
                    return true
                }
            }
            for (exclude in options.inAppExcludes) {
                if (s.startsWith(exclude)) {
                    return false
                }
            }
            return null
        }
        return true
    }

    /**
     * Tag 5 wraps the AssetManager payload and passes this object as the fetcher factory. Every
     * other tag yields a PassThroughLoader.
     */
    override fun build(registry: LoaderRegistry): Loader<*, *> {
        return when (tag) {
            5 -> AssetLoader(payload as AssetManager, 0, this)
            else -> PassThroughLoader(this)
        }
    }

    fun log(level: Int, message: String, args: List<*>, service: Boolean, client: Boolean) {
        // The level is mapped through its ordinal to a case number: 1 is verbose, 2 is warn, 3 is
        // error, 4 is info, and anything else is debug.
        val kind = LevelSwitchMap.cases[EnumOrdinals.ordinalOf(level)]
        val source = payload as LoggingComponent
        val channel: LogChannel = when (kind) {
            1 -> source.logs().verbose
            // For warn and error, service takes precedence over client, and the plain channel is
            // used only when both are false.
            2 -> if (service) {
                source.logs().warnService
            } else if (!client) {
                source.logs().warn
            } else {
                source.logs().warnClient
            }

            3 -> if (service) {
                source.logs().errorService
            } else if (!client) {
                source.logs().error
            } else {
                source.logs().errorClient
            }

            4 -> source.logs().info
            else -> source.logs().debug
        }
        // With one or two args the message goes last, and with three it goes first. With no args
        // or more than three, the args are dropped and only the message is logged.
        when (args.size) {
            1 -> channel.logArg(args[0], message)
            2 -> channel.logArgs(args[0], args[1], message)
            3 -> channel.logArgs(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The click is forwarded to the window callback with feature id 0.
        return (payload as ToolbarMenuHost).windowCallback.onMenuItemSelected(0, item)
    }

    // Maps a numeric priority to the source it came from
    fun putFromPriority(type: ConsentType, priority: Int) {
        // Both -20 and 0 map to API. Any other unlisted value, such as 10, stores UNSET rather
        // than leaving the entry out.
        val source = when (priority) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    /**
     * Overwrites any source already stored for the type.
     */
    fun putSource(type: ConsentType, source: ConsentSource) {
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    override fun s(): I0_2? {
        return (payload as J0_2).s()
    }

    /**
     * Tag 11 passes while the exam list presenter is busy. Every other tag treats payload as the
     * password fragment and passes when it is not editable.
     */
    override fun test(o1: Any?): Boolean {
        return when (tag) {
            11 -> (payload as ExamListPresenter).isBusy
            else -> !(payload as UpdatePasswordFragment).isEditable
        }
    }

    override fun toString(): String {
        return when (tag) {
            26 -> {
                // Writes "1" followed by one code character per ConsentType in declaration order,
                // using UNSET's code for missing entries. With two types the result has three
                // characters, which is the form parse reads back.
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (payload as EnumMap<ConsentType, ConsentSource>)[type]
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    companion object {
        private fun createPayload(tag: Int): Any {
            return when (tag) {
                // Tag 14 is the descriptor map used by lookup, tag 21 holds the discard counters,
                // and tag 26 is the empty consent map.
                14 -> ConcurrentHashMap<SerialDescriptor, Map<SchemaKey, Any>>(16)
                19 -> if (!io.sentry.util.d_2.a && io.sentry.util.d_2.b) {
                    io.sentry.l0_2(7)
                } else {
                    io.sentry.l0_2(8)
                }

                21 -> {
                    // Creates one zeroed counter per reason and category pair; for example, 3
                    // reasons and 4 categories give 12 counters. The unmodifiable wrapper fixes
                    // the key set, while the AtomicLong values can still be updated in place.
                    val map = ConcurrentHashMap<ClientReportKey, AtomicLong>()
                    for (reason in DiscardReason.values()) {
                        for (category in DataCategory.values()) {
                            map[ClientReportKey(reason.reason, category.category)] = AtomicLong(0L)
                        }
                    }
                    Collections.unmodifiableMap(map)
                }

                26 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
                else -> ModelCache(500L)
            }
        }

        @JvmStatic
        fun parse(s: String): TaggedDelegate {
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // A string that doesn't start with '1', or lacks a character per consent type after it, falls through to
            // an empty consent map.
            if (s.length > ConsentType.values().size && s[0] == '1') {
                // The length check allows at least one character after '1' for each type, so
                // s[index] stays in bounds. Any extra trailing characters are ignored.
                var index = 1
                for (type in ConsentType.values()) {
                    val c = s[index]
                    index++
                    var source = ConsentSource.UNSET
                    // A character that matches no source code leaves that type UNSET.
                    for (candidate in ConsentSource.values()) {
                        if (candidate.code == c) {
                            source = candidate
                            break
                        }
                    }
                    map[type] = source
                }
                return TaggedDelegate(map)
            }
            // The fallback builds a fresh empty consent map through the tag constructor.
            return TaggedDelegate(26)
        }
    }
}
