/*
 * Routes many unrelated callback interfaces through one class: the integer kind picks the branch
 * that accept and createLoader run, and target holds the object that the callbacks cast to and
 * work on. The secondary constructors and ofCharacterState pair a kind with a fitting target, for
 * example a ReflectionSerializer for kind 12 or a TaggedDelegate for step 6. accept renders state
 * objects for referral links, reminder screens, exam selection, password updates and mock exam
 * links, while the other overrides handle Rx subscriptions, menu panels, window insets, Glide
 * fetching and encoding, Sentry cache setup and audio errors. serializeValue, serializeCollection
 * and serializeMap call each other recursively to write values as JSON, with the
 * ReflectionSerializer target as the last resort. Most methods cast target without a check, so an
 * instance only works where its target has the type that the method expects.
 */
package app.dispatch3

import actionbar.ActionMenuHost
import actionbar.ToolbarMenuPresenter
import app.datastore.NavigationSource
import app.datastore.ReferralSource
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import coordinator.CoordinatorLayout
import animation.PresetInterpolator
import app.coroutines.FlowUtils
import app.layout.scope.TaggedDelegate
import app.levelup.MockExamFragment
import audio.AudioEventRunnable
import audio.AudioPlayer
import com.google.android.material.timepicker.i_2
import com.cyriro.android.R
import com.cyriro.android.api.UtmParams
import com.cyriro.android.api.common.ElkEvent
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.settings.updatepassword.UpdatePasswordFragment
import compat.SystemServices
import crashreport.EventReceiver
import dates.DateFormatter
import encoding.EncoderOptions
import encoding.FileEncoder
import examselect.AlphaListener
import examselect.AnimationEndListener
import examselect.ExamPresenter
import examselect.ExamState
import app.sync.AbortException
import app.sync.ExecuteAction
import app.sync.FlagCallback
import app.sync.RequestCallback
import io.sentry.A0_2
import io.sentry.C_2
import io.sentry.ILogger
import io.sentry.JsonSerializable
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.k
import io.sentry.protocol.t_2
import io.sentry.protocol.z_2
import io.sentry.r0_2
import io.sentry.vendor.gson.stream.b_2
import io.sentry.z0_2
import loaders.CachedLoader
import loading.FetcherFactory
import loading.LoadRequest
import loading.Loader
import loading.LoaderFactory
import loading.MediaProvider
import loading.ResourceLoader
import loading.UriLoader
import logging.MediaLog
import measurement.AnalyticsHost
import menu.MenuModel
import menu.MenuModelCallback
import menu.MenuPresenterCallback
import observers.SubscriberState
import password.PasswordUpdateState
import pool.ByteArrayPool
import quiz.state.ExamListBinding
import quiz.state.UpdatePasswordBinding
import reminder.NavigationAction
import reminder.ScreenAction
import reminder.ScreenPresenter
import reminder.SelectOptionAction
import reminder.SelectTimeAction
import app.analytics.CharStateFactory
import app.analytics.InitState
import requests.RequestCallbackState
import requests.ResultListener
import rxhelpers.ResetHandler
import serialization.ReflectionSerializer
import transform.CenterCropTransform
import transform.Listing
import app.util.LinkSpan
import ui.Messages
import viewcompat.InsetsListener
import viewcompat.a
import viewcompat.d
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.URI
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import com.bumptech.glide.load.data.DataFetcher
import androidx.core.view.WindowInsetsCompat
import app.util.LinkUtil
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Shared callback implementation; [kind] selects the behaviour and [target] holds the object it works on.
 */
class MultiDispatcher(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : Consumer<Any?>,
    LoaderFactory,
    FileEncoder,
    FetcherFactory,
    MenuPresenterCallback,
    MenuModelCallback,
    A0_2,
    Observer<Any?>,
    ResultListener,
    EventReceiver,
    InsetsListener
{
    // Kind 12 with a ReflectionSerializer built from depth as target; serializeValue relies on
    // this target for any object that none of its type checks match.
    constructor(depth: Int) :
        this(
            12,
            ReflectionSerializer(depth)
        )

    // Kind 19; target starts null because this cannot be passed while delegating, and the body
    // then replaces it with a FlagCallback that holds this instance and the flag.
    constructor(flag: Boolean) :
        this(19, null) {
        target = FlagCallback(this, flag)
    }

    // Kind 22 with the RequestCallbackState as target, which the five-argument onError completes.
    constructor(state: RequestCallbackState, name: String) :
        this(
            22,
            state
        )

    // Uses i as the kind and leaves target null, so any method that casts target needs it assigned
    // through the public var first.
    constructor(c: Char, i: Int) :
        this(i, null)

    // The target is chosen by step: step 6 gives a TaggedDelegate, which createLoader's else
    // branch hands to CachedLoader, and step 2 gives MediaProvider(7), which the kind 2 branch
    // hands to ResourceLoader; marker only selects this overload.
    constructor(step: Int, marker: Byte) :
        this(
            step,
            when (step) {
                6 -> TaggedDelegate(6)
                15 -> io.sentry.transport.n_2()
                else -> MediaProvider(7)
            }
        )

    // Stores the Disposable in the state's other field through ResetHandler.setOnce; onError later
    // disposes the state's upstream field, which is a different slot.
    override fun onSubscribe(key: Disposable) {
        ResetHandler.setOnce((target as SubscriberState).other, key)
    }

    // Closes the host's menu for the given model on every panel change, whatever the boolean says.
    override fun onPanelChanged(w: MenuModel, panel: Boolean) {
        (target as ActionMenuHost).closeMenu(w)
    }

    // Dispatches on kind: kinds 0, 5, 8 and 16 each render one state type into their target, and
    // every other kind falls to the last branch, which expects a LinkSpan value and a
    // MockExamFragment target.
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as FetchState
                val pdfUrl = target as QuizSubmissionDialogUtil

                // Only a ReferralState carries a code; the link is built from it, tagged with the
                // fragment's UTM parameters and copied as plain text, and the copy is silently
                // skipped when the fragment has no context or the clipboard service is missing.
                if (state is ReferralState) {
                    val reason = "https://study.example/register?referral=${state.referral.code}"
                    val url = LinkUtil.addUtmParameters(Uri.parse(reason), pdfUrl.fragment.utmParams()).toString()
                    val context = pdfUrl.fragment.context
                    if (context != null) {
                        val provider = SystemServices.get(context, ClipboardManager::class.java)
                        if (provider != null) {
                            provider.setPrimaryClip(
                                ClipData.newPlainText(
                                    "text",
                                    url
                                )
                            )
                        }
                    }
                    // From Android 13 the system shows its own confirmation for clipboard copies,
                    // so the in-app message appears only on older versions.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Messages.showMessage(pdfUrl.anchorView, R.string.referral_link_copied)
                    }
                } else {
                    // Only the ReferralFetchError object triggers the failure path; every other
                    // FetchState is ignored here.
                    if (state == ReferralFetchError) {
                        QuizSubmissionDialogUtil.onFetchFailed(pdfUrl)
                    }
                }
            }

            5 -> {
                val event = value as ScreenAction
                val navigator = target as ScreenPresenter

                // A new time picker is created for each request and seeded with the hour and
                // minute of the action's time.
                if (event is SelectTimeAction) {
                    val view = navigator.timePicker;
                    val time = event.time

                    // Dismissing the previous dialog first, with state loss allowed, keeps at most
                    // one picker open even after the fragment state has been saved.
                    view.dialog?.dismissAllowingStateLoss()

                    val builder = i_2().apply {
                        b = 0
                        c = R.string.reminder_time_title
                        b(time.hour)
                        c(time.minute)
                    }
                    val fragment = builder.a();
                    // Listeners are attached before the dialog is shown, and the dialog is kept on
                    // the picker holder so that the next SelectTimeAction can dismiss it.
                    view.attachListeners(fragment)
                    fragment.show(view.fragmentManager, "TimePickerDialog")
                    view.dialog = fragment
                } else if (event is SelectOptionAction) {
                    val session = event.option
                    navigator.optionHandler.select(session)
                } else if (event == NavigationAction.FINISH) {
                    // Finishing announces the saved message on the root view and then pops the
                    // back stack, which requires the activity to be a LaunchActivity.
                    Messages.announce(navigator.rootView, R.string.reminder_saved)
                    (navigator.activity as LaunchActivity).navController.popBackStack()
                } else if (event == NavigationAction.IDLE) {
                }
            }

            8 -> {
                val data = value as ExamState
                val pres = target as ExamPresenter

                // Both adapters receive their lists on every state, so the hidden page is already
                // filled when it slides in.
                pres.examAdapter.submitList(data.exams.items)
                pres.versionAdapter.submitList(data.versions.items)

                val binding = pres.binding as ExamListBinding

                with(binding) {
                    titleText.text = data.title
                    image.setImageResource(data.imageRes)

                    next.run {
                        visibility = if (data.nextVisible) View.VISIBLE else View.GONE
                        isEnabled = data.nextEnabled
                        text = data.nextText
                        setLoading(data.nextLoading)
                    }

                    // True only when both lists are GONE, as before the first page is shown; in
                    // that case the page switches without animation.
                    val visibilityResult =
                        (examList.visibility == View.GONE && versionList.visibility == View.GONE)

                    // Page 0 shows the exam list and page 1 the version list; nothing happens when
                    // the wanted list is already visible, so a repeated state does not restart the
                    // slide.
                    when (data.page.ordinal) {
                        0 -> {
                            if (examList.visibility == View.GONE) {
                                if (visibilityResult) {
                                    versionList.visibility = View.GONE
                                    examList.visibility = View.VISIBLE
                                } else {
                                    // With a root width of 1080, the exam list moves from -1080 to
                                    // 0 while the version list moves from 0 to 1080, so both pages
                                    // shift right together over 250 ms.
                                    val examAnimator = ObjectAnimator.ofFloat(
                                        examList,
                                        "translationX",
                                        -root.width.toFloat(),
                                        0f
                                    )
                                    val versionAnimator = ObjectAnimator.ofFloat(
                                        versionList,
                                        "translationX",
                                        0f,
                                        root.width.toFloat()
                                    )
                                    AnimatorSet().apply {
                                        duration = 250L
                                        interpolator = PresetInterpolator(1)
                                        addListener(AnimationEndListener(this@with, 5))
                                        addListener(AnimationEndListener(this@with, 4))
                                        playTogether(examAnimator, versionAnimator)
                                        start()
                                    }
                                }
                            }
                        }

                        1 -> {
                            if (versionList.visibility == View.GONE) {
                                if (visibilityResult) {
                                    examList.visibility = View.GONE
                                    versionList.visibility = View.VISIBLE
                                } else {
                                    // The reverse slide: the exam list leaves from 0 to -width
                                    // while the version list enters from width to 0.
                                    val examAnimator = ObjectAnimator.ofFloat(
                                        examList,
                                        "translationX",
                                        0f,
                                        -root.width.toFloat()
                                    )
                                    val versionAnimator = ObjectAnimator.ofFloat(
                                        versionList,
                                        "translationX",
                                        root.width.toFloat(),
                                        0f
                                    )
                                    AnimatorSet().apply {
                                        duration = 250L
                                        interpolator = PresetInterpolator(1)
                                        addListener(AnimationEndListener(this@with, 1))
                                        addListener(AnimationEndListener(this@with, 0))
                                        playTogether(examAnimator, versionAnimator)
                                        start()
                                    }
                                }
                            }
                        }
                    }

                    val headerRoot = header.root as LinearLayout
                    val currentState = data.showHeader
                    // The header fades only when its current visibility differs from showHeader,
                    // from alpha 0 to 1 when it should appear and from 1 to 0 when it should hide,
                    // over 250 ms at linear speed.
                    if ((headerRoot.visibility == View.VISIBLE) != currentState) {
                        ObjectAnimator.ofFloat(
                            headerRoot,
                            "alpha",
                            *(if (currentState) floatArrayOf(0f, 1f) else floatArrayOf(1f, 0f))
                        ).apply {
                            if (currentState) {
                                addListener(AnimationEndListener(this@with, 2))
                                addListener(AlphaListener(data, this@with, 0))
                            } else {
                                addListener(AlphaListener(data, this@with, 1))
                                addListener(AnimationEndListener(this@with, 3))
                            }
                            duration = 250L
                            interpolator = LinearInterpolator()
                            start()
                        }
                    }

                    // The footer divider is the inverse of the header: it is visible only while
                    // the header is hidden.
                    footerDivider.visibility = if (currentState) View.GONE else View.VISIBLE

                    // Each state that shows the header requests the image again, with the
                    // header-image string resource as the model, Drawable as the resource type and
                    // a CenterCropTransform, loaded into the header ImageView.
                    if (currentState) {
                        val options = root.context.resources.getString(R.string.exam_select_header_image)
                        val headerImage = header.image as ImageView
                        val requestManager = com.bumptech.glide.b_2.d(headerImage)
                        val request = com.bumptech.glide.j(
                            requestManager.G,
                            requestManager,
                            Drawable::class.java,
                            requestManager.H
                        ).y(options)
                        (request.j(
                            Listing.standard,
                            CenterCropTransform(),
                            true
                        ) as com.bumptech.glide.j<*>).w(headerImage)
                    }

                    close.run {
                        visibility = if (data.closeVisible) View.VISIBLE else View.GONE
                        isEnabled = data.closeEnabled
                    }
                    back.run {
                        visibility = if (data.backVisible) View.VISIBLE else View.GONE
                        isEnabled = data.backEnabled
                    }
                    // The selection is stored on the presenter only after the views reflect the
                    // state.
                    pres.selection = data.selection
                }
            }

            16 -> {
                val state = value as PasswordUpdateState
                val fragment = target as UpdatePasswordFragment
                val view = fragment.binding as UpdatePasswordBinding

                with(view) {
                    alertBox.run {
                        setText(state.alertText)
                        visibility = if (state.showAlert) View.VISIBLE else View.GONE
                    }

                    currentPasswordField.setShowError(state.currentPasswordError)
                    newPasswordField.setShowError(state.newPasswordError)

                    // isEditable drives both the fragment flag and every input, so the fields, the
                    // confirm button and the done action are all locked together while it is
                    // false.
                    val lock = state.isEditable;
                    fragment.isEditable = lock

                    toolbar.run {
                        // The navigation icon is dimmed to alpha 102 out of 255, about 40 percent,
                        // while editing is locked.
                        navigationIcon?.alpha = if (lock) 255 else 102
                        // The done action needs both editing allowed and canSubmit.
                        menu.findItem(R.id.action_done).isEnabled = lock && state.canSubmit
                    }

                    currentPasswordField.isEnabled = lock
                    newPasswordField.isEnabled = lock
                    confirmButton.isEnabled = lock
                }
            }

            else -> {
                // Ordinal 0 logs the streak notification click and then navigates with
                // APP_REFERRAL and TEN_DAY_STREAK as UTM values; ordinal 1 opens a help article;
                // any other ordinal does nothing.
                val action = value as LinkSpan
                val binding = target as MockExamFragment

                when (action.ordinal) {
                    0 -> {
                        val elk = binding.elkReporter
                        elk.logEvent(
                            ElkEvent(
                                "ReferralProgramV3",
                                elk.elkLabels,
                                "10 day streak notification click"
                            )
                        )
                        val navigator = binding.referralNavigator
                        val center = ReferralSource.APP_REFERRAL
                        val example = NavigationSource.TEN_DAY_STREAK
                        navigator.navigate(UtmParams(center, example))
                    }

                    1 -> {
                        binding.linkOpener.open("https://help.example/en/articles/9274176-how-do-you-define-a-missed-question")
                    }
                }
            }
        }
    }

    // Forwards the opening to the window callback, if there is one, with feature id 108, the same
    // id that onPanelToggled uses, and reports the event as handled by returning true.
    override fun onPanelOpened(w: MenuModel): Boolean {
        val wind = (target as ActionMenuHost).window.callback
        wind?.onMenuOpened(108, w)
        return true
    }

    // Completes the request state with true, the code received as mediaPrefix, the IOException and
    // the body; the error text and the header map are not passed on.
    override fun onError(error: String?, mediaPrefix: Int, text: IOException?, content: ByteArray?, title: Map<*, *>?) {
        (target as RequestCallbackState).complete(true, mediaPrefix, text, content)
    }

    // Returning false leaves item selection to other handlers.
    override fun onPanelSelected(w: MenuModel, item: MenuItem): Boolean = false

    // Acts as a toggle: while the overflow menu is showing it reports the panel closed; otherwise
    // it reports the panel opened, but only after onPreparePanel for panel 0 returns true.
    override fun onPanelToggled(w: MenuModel) {
        val menu = target as ToolbarMenuPresenter
        val action = menu.decorToolbar.toolbar.isOverflowMenuShowing
        val s = menu.windowCallback
        if (action) {
            s.onPanelClosed(108, w)
        } else if (s.onPreparePanel(0, null, w)) {
            s.onMenuOpened(108, w)
        }
    }

    // The target must be the CoordinatorLayout that stores the insets; the return value is
    // whatever the children's behaviors leave of them.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CoordinatorLayout

        // An equal insets object returns at once, which skips both the dispatch to the children
        // and the new layout pass.
        if (Objects.equals(layout.T, insets)) return insets

        layout.T = insets
        val hadInsets = insets.d() > 0
        layout.U = hadInsets

        // When hadInsets is false and there is no background, the layout is marked as not drawing,
        // so the framework can skip its onDraw.
        layout.setWillNotDraw(!hadInsets && layout.background == null)

        // Each child that fits system windows hands the insets to its behavior first, until one consumes them.
        var windowInsets = insets
        // The same check also runs on the incoming insets, so no behavior is called when it
        // already holds; otherwise children are asked in index order, and each one receives what
        // the previous behavior returned.
        if (!windowInsets.a.n()) {
            val childCount = layout.childCount
            for (index in 0 until childCount) {
                val child = layout.getChildAt(index)
                val behavior = (child.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).behavior
                if (child.fitsSystemWindows && behavior != null) {
                    windowInsets = behavior.onApplyWindowInsets(layout, child, windowInsets)
                    if (windowInsets.a.n()) break
                }
            }
        }

        // A layout pass is requested after every change of insets, even when no behavior was
        // called.
        layout.requestLayout()

        return windowInsets
    }

    // The target must be a ContentResolver; each call builds a new fetcher from it for the given
    // Uri.
    override fun createStreamFetcher(ev: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.n_2(1, ev, target as ContentResolver)
    }

    // Both arguments are required up front; the method returns null when no usable cache directory
    // exists, so callers must handle a missing result.
    override fun j(hub: C_2, options: SentryOptions): z0_2? {
        Objects.requireNonNull(hub, "Hub is required");
        Objects.requireNonNull(options, "SentryOptions is required");

        val cacheDirPath = (target as io.sentry.android.core.l_2).a();
        // The directory is used only when the target yields a path and A0_2.p accepts it with the
        // options' logger; the same error text is logged in both failing cases.
        if (cacheDirPath != null && A0_2.p(cacheDirPath, options.logger)) {
            // The cache strategy is built from the hub together with the serializer, logger, flush
            // timeout and maximum queue size of the same options.
            val cacheStrategy = io.sentry.o_2(
                hub,
                options.serializer,
                options.logger,
                options.flushTimeoutMillis,
                options.maxQueueSize
            )
            val logger = options.logger;
            val dir = File(cacheDirPath);

            return z0_2(
                logger,
                cacheDirPath,
                cacheStrategy,
                dir
            )
        } else {
            options.logger.k(
                SentryLevel.ERROR,
                "No cache dir path is defined in options."
            )
            return null
        }
    }

    // Every app event bundle goes to the analytics host with the same two fixed string arguments.
    override fun logAppEvent(event: Bundle) {
        (target as AnalyticsHost).logEvent(
            "clx",
            "_ae",
            event
        )
    }

    // Each item replaces the value held by the state through lazySet; earlier items are not queued
    // here.
    override fun onNext(value: Any?) {
        (target as SubscriberState).lazySet(value)
    }

    // Matches each loader to its constructor target: kind 2 expects a MediaProvider, kind 4 passes
    // this instance itself, and every other kind expects a TaggedDelegate.
    override fun createLoader(request: LoadRequest): Loader {
        return when (kind) {
            2 -> ResourceLoader(1, target as MediaProvider)
            4 -> UriLoader(this)
            else -> CachedLoader(target as TaggedDelegate)
        }
    }

    // Logs the failure and then posts an AudioEventRunnable with code 1 to the dispatcher's
    // handler, so listeners run on that handler's thread; with no handler only the log entry
    // remains.
    fun onAudioSinkError(error: Exception?) {
        MediaLog.error(
            "MediaCodecAudioRenderer",
            "Audio sink error",
            error
        )
        val player = target as AudioPlayer
        val override = player.eventDispatcher
        val handler = override.H as Handler?
        if (handler != null) {
            handler.post(
                AudioEventRunnable(
                    override,
                    error,
                    1
                )
            )
        }
    }

    // Completion is not forwarded to the downstream observer, unlike errors in onError.
    override fun onComplete() { }

    // Disposes the upstream first and then passes the throwable on; the downstream must be an
    // Observer, or the cast fails after the upstream has already been disposed.
    override fun onError(throwable: Throwable) {
        val subscriber = target as SubscriberState
        ResetHandler.dispose(subscriber.upstream);
        (subscriber.downstream as Observer<*>).onError(throwable)
    }

    // Runs the action through FlowUtils.runBlock; an AbortException owned by this instance counts
    // as a normal end, while one owned by anything else is rethrown so that its owner sees it.
    suspend fun onAction(index: Int, text: RequestCallback) {
        try {
            FlowUtils.runBlock(ExecuteAction(this, index, text, null))
        } catch (e: AbortException) {
            if (e.owner !== this) throw e
        }
    }

    // Copies the stream into the file through a 65536-byte buffer borrowed from the pool; the
    // result is true only when every read chunk was written and the stream closed without error.
    override fun encodeStreamToFile(data: Any, file: File, cls: EncoderOptions): Boolean {
        val input = data as InputStream
        val editor = target as ByteArrayPool

        val buffer = editor.get(65536, ByteArray::class.java)
        var stream: FileOutputStream? = null
        var result = false

        try {
            stream = FileOutputStream(file)
            while (true) {
                val length = input.read(buffer)
                // read returns -1 at the end of the stream; any other count, including 0, is
                // written as it is.
                if (length == -1) break
                stream.write(buffer, 0, length)
            }
            // Closing inside the try means an error on close also counts as a failure; the second
            // close in finally only matters when the copy threw.
            stream.close()
            result = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the StreamEncoder tag, and the exception is not rethrown.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            try {
                stream?.close()
            } catch (ignored: IOException) {
            }
            // The buffer returns to the pool on both paths, so a failed copy still gives it back.
            editor.put(buffer)
        }

        return result
    }

    // The checks run in a fixed order and the first match wins, so a JsonSerializable that is also
    // a Collection or an enum writes itself, and only values that match no check reach the
    // reflection fallback.
    @Throws(IOException::class)
    fun serializeValue(
        writer: r0_2,
        logger: ILogger,
        value: Any?
    ) {
        // Null uses the same delegate call that the Date and TimeZone branches fall back to when
        // they fail.
        if (value == null) {
            (writer.delegate as b_2).d()
        } else if (value is Char) {
            writer.writeString(
                value.toString()
            )
        } else if (value is String) {
            writer.writeString(value)
        } else if (value is Boolean) {
            writer.writeBoolean(
                value
            )
        } else if (value is Number) {
            writer.writeNumber(
                value
            )
        } else if (value is Date) {
            // A Date that cannot be formatted is logged and then written like null, so one bad
            // field does not abort the whole document.
            try {
                val format = DateFormatter.format(value)
                writer.writeString(format)
            } catch (error: Exception) {
                logger.r(
                    SentryLevel.ERROR,
                    "Error when serializing Date",
                    error
                )
                (writer.delegate as b_2).d()
            }
        } else if (value is TimeZone) {
            try {
                val format = value.id;
                writer.writeString(format)
            } catch (error: Exception) {
                logger.r(
                    SentryLevel.ERROR,
                    "Error when serializing TimeZone",
                    error
                )
                (writer.delegate as b_2).d()
            }
        } else if (value is JsonSerializable) {
            value.serialize(writer, logger)
        } else if (value is Collection<*>) {
            this.serializeCollection(writer, logger, value)
        } else if (value.javaClass.isArray) {
            // Object arrays are copied into a list and then written like any other collection.
            this.serializeCollection(
                writer,
                logger,
                listOf(*(value as Array<Any?>))
            )
        } else if (value is Map<*, *>) {
            this.serializeMap(writer, logger, value)
        } else if (value is Locale) {
            val locale = value.toString()
            writer.writeString(locale)
        } else if (value is AtomicIntegerArray) {
            // Copies each slot into a list, so an AtomicIntegerArray holding 3 and 5 is written as
            // the array [3,5].
            val array = value;
            val size = array.length()
            val list = ArrayList<Int>(size)
            for (i in 0 until size) {
                list.add(array[i])
            }
            this.serializeCollection(writer, logger, list)
        } else if (value is AtomicBoolean) {
            writer.writeBoolean(value.get())
        } else if (value is URI) {
            val uri = value.toString()
            writer.writeString(uri)
        } else if (value is InetAddress) {
            val address = value.toString()
            writer.writeString(address)
        } else if (value is UUID) {
            val uuid = value.toString()
            writer.writeString(uuid)
        } else if (value is Currency) {
            val currency = value.toString()
            writer.writeString(currency)
        } else if (value is Calendar) {
            // A Calendar is first turned into a map by a helper and then written as an object.
            val map = io.sentry.util.a_2.a(value);
            this.serializeMap(writer, logger, map)
        } else if (value.javaClass.isEnum) {
            // Enums are written with toString, which gives the constant name unless the enum
            // overrides it.
            val enum = value.toString()
            writer.writeString(enum)
        } else {
            // The ReflectionSerializer target turns the object into another value, and the result
            // goes through this method again; any exception leaves the placeholder string
            // "[OBJECT]" in its place.
            try {
                this.serializeValue(
                    writer,
                    logger,
                    (target as ReflectionSerializer).serialize(logger, value)
                )
            } catch (error: Exception) {
                logger.r(
                    SentryLevel.ERROR,
                    "Failed serializing unknown object.",
                    error
                )
                writer.writeString(
                    "[OBJECT]"
                )
            }
        }
    }

    // Writes each element through serializeValue between the array's opening and closing calls, so
    // nested values recurse.
    @Throws(IOException::class)
    fun serializeCollection(writer: r0_2, logger: ILogger, value: Collection<*>) {
        val w = writer
        val stream = w.delegate as b_2

        // Opens a JSON array on the underlying writer.
        stream.v()
        stream.a()
        val depth = stream.I
        val stack = stream.H
        // The scope stack doubles when it is full: at depth 32 with a 32-slot stack, a 64-slot
        // copy is made before the value 1 is pushed at index 32.
        if (depth == stack.size) {
            stream.H = Arrays.copyOf(stack, depth * 2)
        }
        stream.H[stream.I++] = 1
        stream.G.write(91)
        value.forEach { this.serializeValue(writer, logger, it) }
        (w.delegate as b_2).b(1, 2, ']')
    }

    // Writes an object that keeps only String keys, so {"a": 1, 2: "b"} becomes {"a":1}; each
    // value is read back with value[key] and serialized recursively.
    @Throws(IOException::class)
    fun serializeMap(writer: r0_2, logger: ILogger, value: Map<*, *>) {
        val w = writer
        w.beginObject()
        val key = value.keys
        key.forEach { key_as_value ->
            if (key_as_value is String) {
                w.name(key_as_value)
                this.serializeValue(w, logger, value[key_as_value])
            }
        }

        w.endObject()
    }

    companion object {
        /**
         * Kind 20 with a character state: an empty string or one longer than one character gives
         * UNINITIALIZED, so both "" and "ab" do, while "x" is mapped by
         * CharStateFactory.fromChar('x').
         */
        @JvmStatic
        fun ofCharacterState(hasText: String): MultiDispatcher {
            val diff = if (TextUtils.isEmpty(hasText) || hasText.length > 1) {
                InitState.UNINITIALIZED
            } else {
                CharStateFactory.fromChar(hasText.get(0))
            }
            return MultiDispatcher(
                20,
                diff
            )
        }

        /**
         * Builds the exception record: the class name loses its package prefix, the package name
         * and message are kept, the stack trace and thread index are stored as given, and a
         * non-empty proxies list is wrapped, with its flag set only when hints is true.
         */
        @JvmStatic
        fun buildExceptionEvent(
            throwable: Throwable,
            stackTrace: k?,
            threadIndex: Long?,
            proxies: List<*>?,
            hints: Boolean
        ): t_2 {
            val pkg = throwable.javaClass.getPackage()
            val clsName = throwable.javaClass.name
            val message = throwable.message;
            var clsNameSimple = clsName
            if (pkg != null) {
                val pkgName = pkg.name;
                // With package com.demo and class com.demo.Outer$Inner, the stored name becomes
                // Outer$Inner; every occurrence of the prefix is removed.
                clsNameSimple = clsName.replace("$pkgName.", "")
            }
            val pkgNameOrNull = pkg?.name
            val thread = t_2()
            // A null or empty list leaves that field unset instead of storing an empty wrapper.
            if (proxies != null && !proxies.isEmpty()) {
                val zInnerArrayList = z_2(proxies)
                if (hints) {
                    zInnerArrayList.I = true
                }
                thread.K = zInnerArrayList
            }
            thread.J = threadIndex
            thread.G = clsNameSimple
            thread.L = stackTrace
            thread.I = pkgNameOrNull
            thread.H = message
            return thread
        }
    }
}
