/*
 * Implements many callback interfaces in one class: the integer type chosen at construction
 * decides which branch of the shared methods runs, and target holds the object that branch casts
 * and acts on. Secondary constructors fix the type and build a target for inset control,
 * content-info building, input content or a slide array, and the companion factories wrap an
 * inflated layout or collection info. Methods cast target without checking, so each type must be
 * paired with a target of the class its branch expects, or a ClassCastException follows. Several
 * methods ignore type and assume one specific target.
 */
package app.work.state

import accessibility.ViewCommand
import account.AccountFunctionReference
import account.AccountSettingsPresenter
import account.SnackbarUtil
import analytics.EventPlugin
import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputContentInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import app.datastore.NavigationSource
import app.datastore.ReferralSource
import app.dispatch.ExamQuestionFilterEnum
import app.dispatch.MeasurementService
import app.dispatch.QuizResultsRouter
import binding.ViewBindingHolder
import collectionutils.CollectionSizes
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.y0_2
import com.google.android.gms.internal.play_billing.C_2
import com.cyriro.android.api.UtmParams
import com.cyriro.android.authentication.magiclinksent.MagicLinkSentFragment
import com.cyriro.android.authentication.selectexam.SelectExamFragment
import com.cyriro.android.base.SimpleDialogFragment
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.quizresults.QuizResultsFragment
import contentwrap.ReportingTask
import converter.ResponseConverter
import tb.Dispatchers
import databinding.MagicLinkSentBinding
import databinding.QuizResultsBinding
import drawables.DrawableTint
import fragments.BindingFragment
import fragments.ValueMapper
import intervals.IntervalList
import jsonencoding.EncoderConfig
import jsonencoding.JsonEncoderContext
import keyinput.KeyMapping
import keyinput.MappedKeys
import keys.KeyCompare
import app.launch.support.DeepLinkReceiver
import launcher.PurchaseProcessor
import layout.DummyHandle
import layout.PrefetchHandle
import layout.PrefetchRequest
import layout.PrefetchScheduler
import layout.ResultListener
import lazygrid.GridInterval
import lazygrid.GridSpan
import legacyview.InsetsControllerBase
import magiclink.MagicLinkErrorCode
import magiclink.MagicLinkViewState
import operators.EmptySource
import operators.MergeSource
import photocrop.CropAction
import photocrop.CropActions
import photocrop.CropDialogController
import photocrop.CropEvent
import photocrop.CropEventHandler
import app.hilt.fragment.ChoosePlanEvent
import app.hilt.fragment.ChoosePlanUiSource
import plans.ChoosePlanViewModel
import plugins.PluginProviders
import purchases.PurchaseFilters
import runnables.BindingRunnable
import scalar.ScalarMapSource
import selectexam.SelectExamViewState
import slides.Slide
import startup.ActivityHolder
import suppliers.ScalarSupplier
import text.TextUtil
import theme.ThemeColors
import tracking.AnalyticsClient
import viewcompat.ContentInfoApi31
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoWrapper
import viewcompat.InsetsControllerApi30
import java.io.IOException
import java.io.StringWriter
import java.util.Optional
import okhttp3.ResponseBody
import androidx.constraintlayout.widget.ConstraintSet
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import com.cyriro.android.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.functions.Consumer

/**
 * Callback shared by many call sites; [type] picks the behaviour and [target] holds the object it works on.
 */
class MultiActionHandler : Consumer<Any?>, ContentInfoBuilder, Function<Any?, Any?>, ResponseConverter, Predicate<Any?>, ViewCommand, KeyMapping, ViewBindingHolder, BiConsumer<Any?, Any?> {
    /**
     * Chosen once per instance. accept(o), apply and getRoot switch on it, and the other methods
     * ignore it.
     */
    @JvmField
    val type: Int

    /**
     * Mutable and nullable. The type-only constructor fills it for types 18 and 22 and with five
     * slides for any other type, and onPageScrolled treats null as having no scheduler.
     */
    @JvmField
    var target: Any? = null

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * Leaves target null. The Boolean only tells this overload apart from the one that takes a
     * target.
     */
    constructor(type: Int, @Suppress("UNUSED_PARAMETER") marker: Boolean) {
        this.type = type
    }

    /**
     * Builds a default target from the type alone. Type 18 gets a lazily created value, type 22
     * gets an object built from the main looper, and every other type, zero included, gets the
     * same five-slide array.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            // Kotlin lazy means getRecyclerView creates the plugin only on its first call and
            // returns the same value afterwards.
            18 -> target = lazy(PluginProviders.DEFAULT)
            22 -> target = C_2.Y(Looper.getMainLooper())
            else -> target = arrayOf(
                Slide(2131231265, 2132018287), Slide(2131231266, 2132018288),
                Slide(2131231267, 2132018289), Slide(2131231268, 2132018290),
                Slide(2131231269, 2132018291)
            )
        }
    }

    constructor(database: WorkDatabase) {
        type = 0
        target = database
        EntityAdapter(database, 3)
    }

    /**
     * Picks the insets wrapper by platform level: from API 30 the newer wrapper, which also gets
     * the view stored on its field, and below that the base wrapper. Both are created with code 5,
     * the same as this object's type.
     */
    constructor(view: View) {
        type = 5
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerApi30(5, view)
            controller.view = view
            target = controller
        } else {
            target = InsetsControllerBase(5, view)
        }
    }

    /**
     * Wraps an existing WindowInsetsController with no view, so the controller is stored on the
     * wrapper instead. No API level is checked here, and WindowInsetsController exists only from
     * API 30.
     */
    constructor(insetsController: WindowInsetsController) {
        type = 5
        val controller = InsetsControllerApi30(5, null)
        controller.controller = insetsController
        target = controller
    }

    /**
     * Takes Any but casts to InputContentInfo at once, so any other argument fails here with
     * ClassCastException rather than later in requestPermission2.
     */
    constructor(contentInfo: Any) {
        type = 13
        target = contentInfo as InputContentInfo
    }

    /**
     * Starts a platform ContentInfo builder from the clip and source. setContentUri, setFlags and
     * setExtras then adjust that builder before build produces the result.
     */
    constructor(data: ClipData, source: Int) {
        type = 4
        target = ContentInfoApi31.createBuilder(data, source)
    }

    /**
     * Turns modifier-plus-key combinations into numeric command codes and defers to the wrapped
     * KeyMapping when nothing matches. The branches are exclusive and tested in order: Shift with
     * Ctrl, then Ctrl without Shift, then Shift without Ctrl, then Alt with neither. So
     * Ctrl+Shift+Left gives 35 and never reaches the Ctrl-only 4. Zero marks no match.
     */
    override fun map(event: KeyEvent): Int {
        val shiftPressed = event.isShiftPressed
        var command = 0
        // With both Ctrl and Shift held, only the four arrows are mapped. Ctrl+Shift+Delete, for
        // example, does not become 23 but falls through to the wrapped mapping.
        if (shiftPressed && event.isCtrlPressed) {
            val key = C_2.K(event.keyCode)
            if (KeyCompare.matches(key, MappedKeys.directionLeft)) {
                command = 35
            } else if (KeyCompare.matches(key, MappedKeys.directionRight)) {
                command = 36
            } else if (KeyCompare.matches(key, MappedKeys.directionUp)) {
                command = 38
            } else if (KeyCompare.matches(key, MappedKeys.directionDown)) {
                command = 37
            }
        } else if (event.isCtrlPressed) {
            val key = C_2.K(event.keyCode)
            if (KeyCompare.matches(key, MappedKeys.directionLeft)) {
                command = 4
            } else if (KeyCompare.matches(key, MappedKeys.directionRight)) {
                command = 3
            } else if (KeyCompare.matches(key, MappedKeys.directionUp)) {
                command = 6
            } else if (KeyCompare.matches(key, MappedKeys.directionDown)) {
                command = 5
            } else if (KeyCompare.matches(key, MappedKeys.letterH)) {
                command = 20
            } else if (KeyCompare.matches(key, MappedKeys.delete)) {
                command = 23
            } else if (KeyCompare.matches(key, MappedKeys.backspace)) {
                command = 22
            } else if (KeyCompare.matches(key, MappedKeys.backslash)) {
                command = 43
            }
        } else if (event.isShiftPressed) {
            val key = C_2.K(event.keyCode)
            if (KeyCompare.matches(key, MappedKeys.moveHome)) {
                command = 41
            } else if (KeyCompare.matches(key, MappedKeys.moveEnd)) {
                command = 42
            }
        } else if (event.isAltPressed) {
            val key = C_2.K(event.keyCode)
            if (KeyCompare.matches(key, MappedKeys.backspace)) {
                command = 24
            } else if (KeyCompare.matches(key, MappedKeys.delete)) {
                command = 25
            }
        }
        // Only the fallback reads target, and it requires target to be a KeyMapping.
        return if (command == 0) (target as KeyMapping).map(event) else command
    }

    /**
     * Completion callback for the account-deletion request. A non-null throwable opens an error
     * dialog whose action can repeat onDeleteAccountTapped, and a null throwable means success and
     * shows a snackbar. The first argument is not read.
     */
    override fun accept(o: Any?, o1: Any?) {
        val error = o1 as Throwable?
        val presenter = target as AccountSettingsPresenter
        if (error != null) {
            val dialogs = presenter.dialogs
            val string = presenter.context.getString(R.string.error_message)
            val message = C_2.o0(string, error)
            // Function reference to onDeleteAccountTapped on the same presenter, passed below to
            // the dialog's button listener so a button press can send the request again.
            val retryAction = AccountFunctionReference(
                0, target as AccountSettingsPresenter, AccountSettingsPresenter::class.java,
                "onDeleteAccountTapped", "onDeleteAccountTapped()V", 0, 0
            )
            val configs = arrayOf(
                SimpleDialogFragment.ButtonConfig(R.id.dialogAction, R.string.delete_requested_delete, 2132083099, R.color.dialog_button_destructive, null),
                SimpleDialogFragment.ButtonConfig(2131362095, 2132017341, 2132083110, R.color.dialog_button_secondary, null)
            )
            // Any dialog already shown is dismissed first and the new one is recorded afterwards,
            // so the presenter tracks only the newest dialog. dismissAllowingStateLoss does not
            // fail when the fragment manager has already saved state.
            val currentDialog = dialogs.currentDialog
            currentDialog?.dismissAllowingStateLoss()
            val fragment = SimpleDialogFragment()
            val bundle = Bundle()
            bundle.putInt("titleId", 2132017199)
            bundle.putString("message", message)
            bundle.putParcelableArray("buttonConfigs", configs)
            bundle.putBoolean("isCancelable", true)
            fragment.setArguments(bundle)
            fragment.show(dialogs.fragmentManager, "DeleteAccountRequestedErrorDialog")
            fragment.buttonClickListener = ResultListener(retryAction, 5)
            dialogs.currentDialog = fragment
        } else {
            SnackbarUtil.show(presenter.rootView, 2132017192)
        }
    }

    /**
     * Type 11 delegates to a ValueMapper. Every other type treats the input as a list of Purchase
     * and returns an Observable that emits once per eligible purchase after its acknowledgement
     * ends, or emits one item at once when none are eligible.
     */
    override fun apply(o: Any?): Any? {
        when (type) {
            11 -> return (target as ValueMapper).map(o)
            else -> {
                val list = o as List<*>
                val eligible = ArrayList<Any?>()
                for (item in list) {
                    // Purchases that fail PurchaseFilters are dropped, and a non-Purchase element
                    // throws ClassCastException.
                    if (PurchaseFilters.isEligible(item as Purchase)) {
                        eligible.add(item)
                    }
                }
                // With three purchases of which two are eligible, two acknowledgement streams are
                // built and merged, so subscribers see Dispatchers.INSTANCE twice. With none
                // eligible, they see it once.
                val hasEligible = !eligible.isEmpty()
                val unit = Dispatchers.INSTANCE
                val result: Observable<Any>
                if (hasEligible) {
                    val sources = ArrayList<Any?>(CollectionSizes.sizeOrDefault(eligible, 10))
                    for (item in eligible) {
                        val purchase = item as Purchase
                        val processor = target as PurchaseProcessor
                        val acknowledgement = processor.repository.acknowledge(purchase)
                        val callback = PairedActionHandler(processor, 8, purchase)
                        // onErrorComplete with alwaysTrue turns any failure from the
                        // acknowledgement or its callback into completion, so a failing purchase
                        // still emits and does not end the merged stream.
                        val handled = acknowledgement.flatMapCompletable(callback).onErrorComplete(Functions.alwaysTrue())
                        // Each completable becomes a one-item Observable carrying the unit value,
                        // which gives one emission per purchase once merged.
                        sources.add(handled.toSingleDefault(unit).toObservable())
                    }
                    val source = Observable.fromIterable<Any>(sources)
                    val identity = Functions.identity<Any>()
                    val bufferSize = Observable.bufferSize()
                    ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                    val sourceObject: Any = source
                    // A source that supplies a scalar is unwrapped directly. Any other source goes
                    // to MergeSource together with the default buffer size, which was checked as
                    // positive just above.
                    if (sourceObject is ScalarSupplier) {
                        val value = sourceObject.get()
                        // A null scalar gives the empty source instead of an emission.
                        result = if (value == null) EmptySource.INSTANCE else ScalarMapSource(value, 4, identity)
                    } else {
                        result = MergeSource(source, bufferSize, 2)
                    }
                } else {
                    result = Observable.just<Any>(unit)
                }
                return result
            }
        }
    }

    /**
     * Pushes a new UI state or event to the target that the type names. Types without their own
     * branch treat target as a QuizResultsRouter and ignore o.
     */
    override fun accept(o: Any?) {
        when (type) {
            1 -> {
                // Type 1 renders a MagicLinkViewState. The binding is asserted non-null, so this
                // must only run while the fragment's view exists.
                val state = o as MagicLinkViewState
                val fragment: BindingFragment = target as MagicLinkSentFragment
                val binding = fragment.binding!! as MagicLinkSentBinding
                binding.description.setText(state.message)
                val codeField = binding.codeField
                codeField.setEnabled(state.isCodeEnabled)
                val error = state.error
                val inlineError = binding.inlineError
                if (error != null) {
                    val code = error.code
                    // The field shows its error style only for BLANK_CODE or INVALID_CODE. Other
                    // error codes still show the inline message but leave the field unmarked.
                    codeField.setShowError(code == MagicLinkErrorCode.BLANK_CODE || code == MagicLinkErrorCode.INVALID_CODE)
                    inlineError.setText(error.message)
                    inlineError.setVisibility(View.VISIBLE)
                } else {
                    codeField.setShowError(false)
                    inlineError.setVisibility(View.GONE)
                }
                val resendEmail = binding.resendEmail
                resendEmail.setVisibility(if (state.showResendEmail) View.VISIBLE else View.GONE)
                resendEmail.setLoading(state.isResendLoading)
                val retry = binding.retry
                retry.setVisibility(if (state.showRetry) View.VISIBLE else View.GONE)
                retry.setLoading(state.isRetryLoading)
                // The overall enabled flag is applied last, so on the code field it overrides the
                // earlier isCodeEnabled value.
                val enabled = state.isEnabled
                resendEmail.setEnabled(enabled)
                retry.setEnabled(enabled)
                codeField.setEnabled(enabled)
                codeField.setEnabled(enabled)
            }
            6 -> {
                // Type 6 uses nothing from the state but its item list.
                val state = o as SelectExamViewState
                val fragment = target as SelectExamFragment
                fragment.adapter.submitList(state.items)
            }
            8 -> {
                // Type 8 ignores o and navigates up. The holder's activity must be a
                // LaunchActivity.
                val activity = (target as ActivityHolder).activity as LaunchActivity
                activity.navController.navigateUp()
            }
            14 -> {
                (target as ChoosePlanUiSource).dispatch(o as ChoosePlanEvent)
            }
            19 -> {
                val action = o as CropAction
                // Only SAVED acts here, by showing a snackbar and closing the crop dialog. Every
                // other action changes nothing.
                if (action == CropActions.SAVED) {
                    val dialogController = target as CropDialogController
                    SnackbarUtil.show(dialogController.rootView, 2132018757)
                    dialogController.dialog.dismissAllowingStateLoss()
                } else {
                    action.equals(CropActions.CANCELLED)
                }
            }
            20 -> {
                (target as CropEventHandler).handle(o as CropEvent)
            }
            27 -> {
                // Type 27 shows the offline banner when o is false and hides it when o is true. o
                // must be a non-null Boolean.
                val isOnline = o as Boolean
                val listener = (target as DeepLinkReceiver).view
                val showBanner = !isOnline
                val binding = (listener as LaunchActivity).binding
                val view: View = binding.offlineBanner as TextView
                view.setVisibility(if (showBanner) View.VISIBLE else View.GONE)
            }
            28 -> {
                // Type 28 binds a full quiz-results state: header texts, the score gauge, stat
                // badges, section visibility in both MotionLayout scenes, the optional mock-exam
                // widget, a one-time animation and the four filter tabs.
                val state = o as MeasurementService
                val constraintSets = arrayOfNulls<ConstraintSet>(2)
                val fragment = target as QuizResultsFragment
                val binding = fragment.binding!! as QuizResultsBinding
                val motionLayout = binding.motionLayout
                // Visibility changes are written into both the start and end constraint sets, so a
                // section keeps the same visibility at either end of the transition.
                constraintSets[0] = motionLayout.getConstraintSet(R.id.sceneStart)
                constraintSets[1] = motionLayout.getConstraintSet(R.id.sceneEnd)
                val constraintSetList = constraintSets.toList() as Iterable<ConstraintSet>
                val performance = state.performance
                // scorePercent is scoreText joined with a percent sign. It fills the percentage
                // view and also serves as the score view's content description.
                val scorePercent = TextUtil.concat(performance.scoreText, "%")
                val header = state.header
                val imageRes = header.imageRes
                binding.backgroundImage.setImageResource(imageRes)
                binding.title.setText(header.title)
                binding.subtitle.setText(header.subtitle)
                com.bumptech.glide.d_2.S(binding.quizDateTime, header.dateTime)
                val progress = performance.progress
                val gauge = binding.gauge
                gauge.setValues(performance.minValue, progress, performance.maxValue)
                gauge.setDotPercentage(performance.dotPercentage)
                gauge.trackPaint.setColor(ThemeColors.resolveColor(gauge, performance.trackColorAttr))
                gauge.progressPaint.setColor(ThemeColors.resolveColor(gauge, performance.progressColorAttr))
                gauge.invalidate()
                val noDataVisibility = performance.noDataVisibility
                // The dot shows only when noDataVisibility is 0, which is View.VISIBLE. The same
                // value later sets one view's visibility in both constraint sets.
                gauge.setDotIsVisible(noDataVisibility == 0)
                binding.scorePercentage.setText(scorePercent)
                val scoreView = binding.scoreText
                scoreView.setText(performance.scoreText)
                scoreView.setContentDescription(scorePercent)
                val firstStat = performance.firstStat
                binding.firstStatText.setText(firstStat.text)
                val firstContainer: View = binding.firstStatContainer
                firstContainer.setContentDescription(firstStat.contentDescription)
                binding.middleText.setText(performance.middleText)
                val secondStat = performance.secondStat
                binding.secondStatText.setText(secondStat.text)
                val secondContainer: View = binding.secondStatContainer
                secondContainer.setContentDescription(secondStat.contentDescription)
                val badgeColor = ThemeColors.resolveColor(motionLayout, performance.badgeColorAttr)
                DrawableTint.setTint(firstContainer.background, badgeColor)
                DrawableTint.setTint(secondContainer.background, badgeColor)
                com.bumptech.glide.d_2.S(binding.communityScore, performance.communityScore)
                com.bumptech.glide.d_2.S(binding.averageTimePerQuestion, performance.averageTime)
                for (constraintSet in constraintSetList) {
                    constraintSet.setVisibility(2131362104, noDataVisibility)
                    constraintSet.setVisibility(2131362102, state.contentVisibility)
                    constraintSet.setVisibility(2131362841, state.unsureVisibility)
                }
                binding.summaryText.setText(state.summary)
                val mockExamScores = state.mockExamScores
                // A null mockExamScores hides that section in both scenes. Otherwise the section
                // is shown and the widget is titled, bound and refreshed.
                if (mockExamScores != null) {
                    for (constraintSet in constraintSetList) {
                        constraintSet.setVisibility(2131363053, View.VISIBLE)
                    }
                    val widget = binding.mockExamScores
                    widget.setTitleText(mockExamScores.title)
                    widget.bind(mockExamScores)
                    widget.refresh()
                } else {
                    for (constraintSet in constraintSetList) {
                        constraintSet.setVisibility(2131363053, View.GONE)
                    }
                }
                // didAnimate on the fragment limits the delayed animation to one run per fragment
                // instance even as new states keep arriving. The animation starts 500 ms after
                // this call.
                if (state.shouldAnimate && !fragment.didAnimate) {
                    fragment.didAnimate = true
                    motionLayout.postDelayed(BindingRunnable(7, binding), 500L)
                }
                val infoTitle = state.infoTitle
                val infoCard = binding.infoCard
                infoCard.setTitle(infoTitle)
                infoCard.setBody(state.infoBody)
                for (constraintSet in constraintSetList) {
                    constraintSet.setVisibility(2131362815, state.premiumVisibility)
                }
                val adapter = fragment.adapter
                val all = state.all
                val flagged = state.flagged
                val incorrect = state.incorrect
                val correct = state.correct
                // Each filter list is updated separately. The tab counts then come from the
                // state's own count fields, not from the list sizes.
                adapter.allItems.update(all)
                adapter.correctItems.update(correct)
                adapter.incorrectItems.update(incorrect)
                adapter.flaggedItems.update(flagged)
                val tabs = fragment.tabViews
                // The safe calls skip any tab that is missing from the map.
                tabs[ExamQuestionFilterEnum.ALL]?.count?.setText(state.allCount.toString())
                tabs[ExamQuestionFilterEnum.FLAGGED]?.count?.setText(state.flaggedCount.toString())
                tabs[ExamQuestionFilterEnum.INCORRECT]?.count?.setText(state.incorrectCount.toString())
                tabs[ExamQuestionFilterEnum.CORRECT]?.count?.setText(state.correctCount.toString())
            }
            else -> {
                (target as QuizResultsRouter).navigator.navigateToSection(
                    UtmParams(ReferralSource.APP_REFERRAL, NavigationSource.QUIZ_RESULTS)
                )
            }
        }
    }

    /**
     * Encodes o with the encoders and null setting from the EncoderConfig target. An IOException
     * is caught, and whatever has reached the writer by then is returned.
     */
    fun serialize(o: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as EncoderConfig
            val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls)
            context.add(o)
            context.close()
            context.writer.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Needs the builder from the ClipData constructor. The built platform ContentInfo is wrapped
     * in a ReportingTask and then a ContentInfoWrapper.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(ReportingTask((target as ContentInfo.Builder).build()))
    }

    /**
     * Needs the type-18 target. The first call runs the lazy initializer, and later calls return
     * the same plugin.
     */
    fun getRecyclerView(amplitude: AnalyticsClient): EventPlugin {
        return (target as Lazy<*>).value as EventPlugin
    }

    /**
     * Tries to move to the page after the one shown by view. Returns true even when isUserInputEnabled is
     * false and no move happens.
     */
    override fun perform(view: View): Boolean {
        // The next index is read from the view passed in, while the move is made on the helper's
        // own pager.
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (target as PagerAccessibilityHelper).pager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem, true)
        }
        return true
    }

    /**
     * Type 23 comes from inflate and returns the LinearLayout root. Any other type assumes a
     * TextView target.
     */
    override fun getRoot(): View {
        return when (type) {
            23 -> target as LinearLayout
            else -> target as TextView
        }
    }

    /**
     * Like setFlags, setExtras and build, this requires the ContentInfo builder created by the
     * ClipData constructor as target.
     */
    override fun setContentUri(uri: Uri) {
        ContentInfoApi31.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * True when i falls inside the list and the interval holding it has a span function that
     * returns FULL_LINE for i's offset within that interval. For an interval starting at 10, i =
     * 12 asks the span about 2. A negative or out-of-range i, or an interval without a span, gives
     * false.
     */
    fun matchesItemAt(i: Int): Boolean {
        var matches = false
        if (i >= 0) {
            val intervals = target as IntervalList
            if (i < intervals.size) {
                val interval = intervals.get(i)
                val span = (interval.value as GridInterval).span
                val localIndex = i - interval.startIndex
                if (span != null && span.invoke(localIndex) == GridSpan.FULL_LINE) {
                    matches = true
                }
            }
        }
        return matches
    }

    override fun findOptional(o: Any?): Any? {
        val body = o as ResponseBody
        // The delegate's result is wrapped, so a null from the delegate becomes an empty Optional
        // instead of null.
        return Optional.ofNullable((target as ResponseConverter).findOptional(body))
    }

    fun requestPermission2() {
        (target as InputContentInfo).requestPermission()
    }

    /**
     * Queues a prefetch request and posts the scheduler to its view only when it is not already
     * scheduled. While isScheduled stays true, further calls only add requests. With no scheduler,
     * the shared dummy handle is returned.
     */
    fun onPageScrolled(constraints: Long, index: Int): PrefetchHandle {
        val scheduler = target as PrefetchScheduler?
        val handle: PrefetchHandle
        if (scheduler != null) {
            handle = PrefetchRequest(constraints, index)
            scheduler.requests.add(handle)
            if (!scheduler.isScheduled) {
                scheduler.isScheduled = true
                scheduler.view.post(scheduler)
            }
        } else {
            handle = DummyHandle.INSTANCE
        }
        return handle
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi31.setExtras(target as ContentInfo.Builder, bundle)
    }

    /**
     * Ignores o. The answer depends only on the view model's canContinue at the time of the call.
     */
    override fun test(o: Any?): Boolean {
        return (target as ChoosePlanViewModel).canContinue
    }

    companion object {
        /** Fails on the first entry, if there is one. */
        @JvmStatic
        fun checkNoEntries(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                y0_2.y(iterator.next())
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): MultiActionHandler {
            // Inflates without attaching to group. A null inflation result throws with the message
            // rootView.
            val view = inflater.inflate(2131558456, group, false) ?: throw NullPointerException("rootView")
            return MultiActionHandler(23, view as LinearLayout)
        }

        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): MultiActionHandler {
            // Type 7 holds a non-hierarchical CollectionInfo built with the given row, column and
            // selection-mode values.
            return MultiActionHandler(7, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
        }
    }
}
