/*
 * Routes many unrelated callbacks through one class: the integer `kind` chosen at construction
 * picks which branch runs, and `target` is the object that branch acts on. The RxJava `apply(Any)`
 * and `accept` methods switch on `kind` to build reactive streams, render view state or navigate.
 * The remaining interface and public methods ignore `kind` and simply cast `target` to the type
 * they need, such as MediaCodec, AppBarLayout, a DrawScope or a File. A caller must therefore pair
 * each `kind` with a matching target and call only the methods meant for it; a mismatched cast
 * fails with ClassCastException at call time.
 */
package app.dispatch4

import android.media.MediaCodec
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.core.os.bundleOf
import app.analytics2.MockExamSetupEvent
import app.buffers.BufferPool
import app.codec.CryptoBlock
import app.createaccount.ChoosePlanAction
import app.createaccount.CreateAccountAction
import app.createaccount.CreateAccountPresenter
import app.createaccount.CreateAccountState
import app.createaccount.CreateAccountViewModel
import app.createaccount.GoToLogin
import app.createaccount.GoToSelectExamVersion
import app.createaccount.HomeAction
import app.createaccount.LaunchAction
import app.createaccount.UnknownLaunchAction
import app.databinding.CreateAccountBinding
import app.databinding.LoginBinding
import app.databinding.MockExamSetupBinding
import app.databinding.PagerFragmentBinding
import app.databinding.QuizSettingsBinding
import app.databinding.TakeQuizBinding
import app.datastore.ActionDispatcher as ApiRequest
import app.datastore.DatastoreAction
import app.datastore.ExamRepository
import app.errors.ErrorReporter
import app.exam.ExamMode
import app.functional.CloseHandler
import app.geometry.OffsetUtils
import app.geometry.SizeUtils
import app.indexed.IndexedAccess
import app.io.StreamUtils
import app.login.LoginAction
import app.login.LoginChoosePlanAction
import app.login.LoginEmailAction
import app.login.LoginExamAction
import app.login.LoginNoOpAction
import app.login.LoginPresenter
import app.login.LoginPurchaseAction
import app.login.LoginSubmitAction
import app.media.InsetsSource
import app.mocksetup.FinishAction
import app.mocksetup.IndexState
import app.mocksetup.LastPageState
import app.mocksetup.NextAction
import app.mocksetup.NoOpAction
import app.mocksetup.PageChange
import app.mocksetup.PreviousAction
import app.mocksetup.SetupAction
import app.mocksetup.SetupDialog
import app.mocksetup.SetupPresenter
import app.mocksetup.ShowErrorAction
import app.mocksetup.StartMockAction
import app.packing.OffsetFactory
import app.pager.HasNextState
import app.pager.ItemHandler
import items.ItemState
import app.pager.PagerHolder
import app.purchase.PurchaseState
import app.purchase.StartStudyingChanged
import app.quiz.AnswerTiming
import app.quiz.QuizAction
import app.quiz.QuizHandler
import app.quiz.QuizSettingsFragment
import app.quiz.QuizViewState
import app.quiz.SubmitMode
import app.settings.FileLocator
import app.takequiz.QuizState
import app.takequiz.TakeQuizPresenter
import app.tasks.TaskDispatcher
import app.ui.KeyboardUtils
import app.work.state.DrawScope
import app.work.state.ErrorMapper
import com.google.android.material.appbar.AppBarLayout
import com.cyriro.android.api.request.ResetLevelUpProgressRequest
import com.cyriro.android.authentication.createaccount.CreateAccountFragment
import com.cyriro.android.authentication.login.LoginFragment
import com.cyriro.android.base.SimpleDialogFragment
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.takequiz.TakeQuizFragment
import com.cyriro.android.widget.PPLoadingButton
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import org.json.JSONObject
import ui.dialog.ProgressStateReducer
import ui.dialog.ResetProgressDialog
import ui.dialog.ResetFailed
import ui.dialog.ResetInProgress
import ui.dialog.ResetProgressViewModel
import ui.dialog.ResetLoading
import androidx.compose.animation.core.FloatAnimationSpec
import io.reactivex.rxjava3.core.Single
import androidx.core.view.WindowInsetsCompat
import com.cyriro.android.R
import io.reactivex.rxjava3.functions.Consumer
import androidx.core.view.OnApplyWindowInsetsListener
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * `kind` is read only by `apply(Any)` and `accept`, and `target` is never reassigned, so one
 * instance keeps a single role for its whole life.
 */
class MultiDispatcher(@JvmField val kind: Int, @JvmField val target: Any) : CreateAccountNavigator,
    OnApplyWindowInsetsListener, Function<Any, Any>, Consumer<Any>, BiFunction<Any, Any, Any>, InsetsSource, IndexedAccess,
    CloseHandler {

    /**
     * Sets kind 9 with the settings file placed inside `locator.directory`, which is cast to File.
     * `readCachedSettings` is the method that reads this target back as a File.
     */
    constructor(locator: FileLocator) : this(9, File(locator.directory as File, "com.crashlytics.settings.json"))

    /**
     * Sets kind 4 with a new BufferPool(8) as the target.
     */
    constructor() : this(4, BufferPool(8))

    /**
     * Ignores `kind` and hands the target WindowManager's default display to the given manager.
     */
    override fun applyDefaultDisplay(manager: io.sentry.android.core.d_2) {
        manager.d((target as WindowManager).defaultDisplay)
    }

    /**
     * Any kind other than 5, 6, 10, 14 and 15 takes the final branch, which expects an IndexState
     * input.
     */
    override fun apply(input: Any): Any {
        return when (kind) {
            // Input is ignored. The datastore action runs when the Single is subscribed, and its
            // return value is dropped; subscribers get Unit on the main scheduler.
            5 -> {
                val datastore = (target as ExamRepository).datastore
                val action = DatastoreAction(3, datastore)
                Single.fromCallable { action.run() }.observeOn(datastore.mainScheduler)
                    .flatMap { Single.just(Unit) }
            }
            6 -> {
                // Input must be a Throwable. Returning a failed Single means downstream error
                // handlers receive the mapped error, not the original one.
                val error = input as Throwable
                val mapper = target as ErrorMapper
                Single.error<Any>(ErrorMapper.map(mapper, mapper.source as ErrorReporter, error))
            }
            10 -> {
                val holder = target as PagerHolder
                // The `!!` throws NullPointerException if the view binding has already been
                // cleared.
                val binding = holder.binding!!
                // True only on the final page. For example, with 4 items and currentItem 3, 3 == 4
                // - 1 gives true. With 0 items the comparison is against -1, so it stays false.
                val isLast = (binding as PagerFragmentBinding).viewPager.currentItem ==
                    holder.pagerAdapter().itemCount - 1
                HasNextState(isLast)
            }
            14 -> {
                val datastore = (target as ResetProgressViewModel).datastore
                // A missing selected exam (null key) or missing user metadata sends the stream to
                // the error branch below, with no request made.
                val key = datastore.selectedExamData.currentExamData?.compositeKey
                val metadata = datastore.userExamMetadata
                val result = if (key != null && metadata != null) {
                    // Uppercasing with Locale.ROOT keeps the GUID independent of the device
                    // language, so letters such as "i" never become locale-specific characters.
                    val examGuid = key.examGuid.uppercase(Locale.ROOT)
                    val version = key.examVersion.value.toString()
                    val request = ResetLevelUpProgressRequest(examGuid, version)
                    val api = datastore.parseApi
                    // The request is wrapped with the user context, then chained into the
                    // follow-up step. Network work runs on the IO scheduler and results are
                    // delivered on the main scheduler.
                    api.withUser<Any?>(ApiRequest(api, 0, request))
                        .flatMap(TaskDispatcher(metadata, datastore, key, 16))
                        .subscribeOn(datastore.ioScheduler)
                        .observeOn(datastore.mainScheduler)
                } else {
                    Single.error(RuntimeException("Unable to reset Level Up progress"))
                }
                // Subscribers first see ResetInProgress, then each result mapped through
                // COMPLETED_ON_RESULT. Any error, including the missing-key RuntimeException,
                // becomes a final ResetFailed item, so the Observable never signals onError.
                result.toObservable()
                    .map(ProgressStateReducer.COMPLETED_ON_RESULT)
                    .startWithItem(ResetInProgress)
                    .onErrorReturnItem(ResetFailed)
            }
            15 -> {
                val dialog = target as SetupDialog
                val binding = dialog.binding!!
                // Uses the same last-page test as kind 10, applied to the mock exam setup pager.
                // With 5 pages, LastPageState(true) is produced only at index 4.
                val isLast = (binding as MockExamSetupBinding).viewPager.currentItem ==
                    dialog.pagerAdapter().itemCount - 1
                LastPageState(isLast)
            }
            else -> {
                val page = input as IndexState
                // Maps the page index straight into a PageChange. A non-IndexState input throws
                // ClassCastException.
                PageChange(page.index)
            }
        }
    }

    override fun onRelease() {
        // No-op
    }

    /**
     * Kinds not listed below fall into the final branch, which treats `value` as a LoginAction and
     * `target` as a LoginPresenter.
     */
    override fun accept(value: Any) {
        when (kind) {
            3 -> {
                // Only checks the type. Any value that is not an ExamMode throws, and otherwise
                // nothing happens.
                value as ExamMode
            }
            7 -> {
                // Writes every field of the QuizViewState into the settings screen on each
                // emission, so the screen mirrors the latest state and no earlier value is kept.
                val state = value as QuizViewState
                val fragment = target as QuizSettingsFragment
                val binding = fragment.binding!! as QuizSettingsBinding
                binding.header.bind(state.headerState)
                val startButton = binding.startButton
                startButton.isEnabled = state.startEnabled
                startButton.text = state.startText
                val slider = binding.slider
                slider.isEnabled = state.sliderEnabled
                slider.value = state.sliderValue
                slider.valueTo = state.sliderMax
                val maxLabel = binding.sliderMaxLabel
                maxLabel.text = state.sliderMaxText
                val availableLabel = binding.availableCountLabel
                availableLabel.text = state.availableText
                com.bumptech.glide.d_2.W(availableLabel, state.availableStyle)
                val firstLabel = binding.firstCountLabel
                firstLabel.text = state.firstCountText
                val firstBox = binding.firstCheckBox
                // Each checkbox's accessibility text joins its own label with its count. For
                // example, a box labelled "Marked" with count text "12" reads "Marked 12".
                firstBox.contentDescription = "${firstBox.text} ${firstLabel.text}"
                val secondLabel = binding.secondCountLabel
                secondLabel.text = state.secondCountText
                val secondBox = binding.secondCheckBox
                secondBox.contentDescription = "${secondBox.text} ${secondLabel.text}"
                val thirdLabel = binding.thirdCountLabel
                thirdLabel.text = state.thirdCountText
                val thirdBox = binding.thirdCheckBox
                thirdBox.contentDescription = "${thirdBox.text} ${thirdLabel.text}"
                val fourthLabel = binding.fourthCountLabel
                fourthLabel.text = state.fourthCountText
                val fourthBox = binding.fourthCheckBox
                fourthBox.contentDescription = "${fourthBox.text} ${fourthLabel.text}"
                // The slider, both slider labels and the empty-state title switch together. While
                // `isEmpty` is true only the title shows; otherwise only the slider group shows.
                val isEmpty = state.isEmpty
                slider.visibility = if (isEmpty) View.GONE else View.VISIBLE
                binding.sliderMinLabel.visibility = if (isEmpty) View.GONE else View.VISIBLE
                maxLabel.visibility = if (isEmpty) View.GONE else View.VISIBLE
                binding.emptyStateTitle.visibility = if (isEmpty) View.VISIBLE else View.GONE
                // Any timing other than the two listed leaves both radios untouched, so a previous
                // check stays in place.
                when (state.answerTiming) {
                    AnswerTiming.AS_I_GO -> binding.asIGoRadio.isChecked = true
                    AnswerTiming.AT_THE_END -> binding.atTheEndRadio.isChecked = true
                    else -> {}
                }
                when (state.submitMode) {
                    SubmitMode.AUTOMATIC -> binding.autoSubmitRadio.isChecked = true
                    SubmitMode.MANUAL -> binding.manualSubmitRadio.isChecked = true
                    else -> {}
                }
                // The description and the radio group share one flag, so they always appear or
                // hide together.
                val showSubmitOptions = state.showSubmitOptions
                binding.submitAnswersDescription.visibility =
                    if (showSubmitOptions) View.VISIBLE else View.GONE
                binding.submitAnswersRadioGroup.visibility =
                    if (showSubmitOptions) View.VISIBLE else View.GONE
            }
            8 -> {
                (target as QuizHandler).handle(value as QuizAction)
            }
            11 -> {
                (target as ItemHandler).handle(value as ItemState)
            }
            13 -> {
                val viewState = value as ResetLoading
                val binding = (target as ResetProgressDialog).binding!!
                val button = binding.secondaryView as PPLoadingButton
                // The secondary button shows its loading state while the primary button is
                // disabled. Once loading is false, the primary button is enabled again.
                val loading = viewState.isLoading
                button.setLoading(loading)
                (binding.primaryView as Button).isEnabled = !loading
            }
            16 -> {
                val action = value as SetupAction
                val presenter = target as SetupPresenter
                // Singleton actions are compared with `==` and FinishAction with `is`. An action
                // that matches none of these falls through and does nothing.
                when {
                    action == PreviousAction.INSTANCE -> {
                        val pager = (presenter.dialog.binding!! as MockExamSetupBinding).viewPager
                        // Moves one page back with smooth scrolling; NextAction below moves one
                        // page forward the same way.
                        pager.setCurrentItem(pager.currentItem - 1, true)
                    }
                    action == NextAction.INSTANCE -> {
                        val pager = (presenter.dialog.binding!! as MockExamSetupBinding).viewPager
                        pager.setCurrentItem(pager.currentItem + 1, true)
                    }
                    action == StartMockAction.INSTANCE -> {
                        val dialog = presenter.dialog
                        // The `?.invoke` skips a missing callback, but the dialog is dismissed
                        // either way.
                        dialog.onOpenSetup?.invoke(MockExamSetupEvent.MOCK_EXAM_SETUP)
                        dialog.dismiss()
                    }
                    action is FinishAction -> {
                        val dialog = presenter.dialog
                        val result = action.result
                        // Delivers the finish result to the optional callback before dismissing,
                        // so the callback runs while the dialog still exists.
                        dialog.onResult?.invoke(result)
                        dialog.dismiss()
                    }
                    action == ShowErrorAction.INSTANCE -> {
                        // Builds a single-button error dialog from string resources, using the
                        // presenter's host for the message text.
                        val message = presenter.host.getString(R.string.mock_exam_setup_error_message)
                        val configs = arrayOf(
                            SimpleDialogFragment.ButtonConfig(R.id.mockExamSetupErrorOk, R.string.mock_exam_setup_error_button, 2132083110, R.color.dialog_button_secondary, null)
                        )
                        presenter.dialogPresenter.showDialog(R.string.mock_exam_setup_error_title, message, configs, true)
                    }
                    action == NoOpAction.INSTANCE -> {
                        // Do nothing
                    }
                }
            }
            19 -> {
                val binding = (target as CreateAccountFragment).binding!! as CreateAccountBinding
                // Hides the soft keyboard using the email field; the binding must still be
                // present.
                KeyboardUtils.hideKeyboard(binding.email)
            }
            20 -> {
                // Navigates from the account-creation screen according to the LaunchAction. Bundle
                // keys such as "email", "examName", "examGuid" and "Params" must match what each
                // destination reads.
                val action = value as LaunchAction
                val presenter = target as CreateAccountPresenter
                when {
                    action is GoToLogin -> {
                        val activity = presenter.navigator as LaunchActivity
                        val bundle = bundleOf("email" to action.email)
                        activity.navController.navigate(R.id.action_createAccountFragment_to_loginFragment, bundle, null)
                    }
                    action is CreateAccountAction -> {
                        (presenter.navigator as LaunchActivity).navController.navigate(R.id.action_createAccountFragment_self, null, null)
                    }
                    action is GoToSelectExamVersion -> {
                        val activity = presenter.navigator as LaunchActivity
                        val bundle = bundleOf(
                            "examName" to action.examName,
                            "examGuid" to action.examGuid
                        )
                        activity.navController.navigate(R.id.action_createAccountFragment_to_selectExamVersionFragment, bundle, null)
                    }
                    action is ChoosePlanAction -> {
                        val activity = presenter.navigator as LaunchActivity
                        val bundle = bundleOf("Params" to action.params)
                        activity.navController.navigate(R.id.action_createAccountFragment_to_choosePlanFragment, bundle, null)
                    }
                    action == HomeAction.INSTANCE -> {
                        // Pending onboarding data is submitted before navigating home, and then
                        // the launch flow is finished.
                        presenter.onboardingStore.submitIfPending()
                        val activity = presenter.navigator as LaunchActivity
                        activity.navController.navigate(R.id.action_createAccountFragment_to_homeFragment, null, null)
                        activity.flowHandler().finishFlow()
                    }
                    action is UnknownLaunchAction -> {
                        // Do nothing
                    }
                }
            }
            21 -> {
                (target as CreateAccountViewModel).setState(value as CreateAccountState)
            }
            22 -> {
                val binding = (target as TakeQuizFragment).binding!! as TakeQuizBinding
                // Moves the quiz layout's motion transition to the resumed state; the emitted
                // value is ignored.
                binding.layout.transitionToState(R.id.quizResumed)
            }
            23 -> {
                val state = value as QuizState
                val fragment = (target as TakeQuizPresenter).view
                // `enabled` true announces the correct-answer string, and false announces the
                // incorrect-answer string.
                val stringRes = if (state.enabled) R.string.answer_correct_announcement else R.string.answer_incorrect_announcement
                val binding = fragment.binding!! as TakeQuizBinding
                val message = fragment.resources.getString(stringRes)
                // Announces through the root view so accessibility services read the result aloud
                // without a change in focus.
                binding.rootView.announceForAccessibility(message)
            }
            25 -> {
                val binding = (target as LoginFragment).binding!! as LoginBinding
                // Hides the keyboard using the submit button as the view that holds the window
                // token.
                KeyboardUtils.hideKeyboard(binding.submit)
            }
            else -> {
                val action = value as LoginAction
                // `beforeNavigate` runs before every navigation here except the email-login and
                // link-submit branches. A LoginAction that matches no branch does nothing.
                val presenter = target as LoginPresenter
                when {
                    action is LoginEmailAction -> {
                        // Records the login method before handing the user to the activity to
                        // complete the login.
                        presenter.analytics.trackMethod("Password")
                        (presenter.navigator as LaunchActivity).completeLogin(action.user)
                    }
                    action == LoginNoOpAction.FORGOT_PASSWORD -> {
                        LoginPresenter.beforeNavigate(presenter)
                        (presenter.navigator as LaunchActivity).navController.navigate(R.id.action_loginFragment_to_forgotPasswordFragment, null, null)
                    }
                    action is LoginExamAction -> {
                        LoginPresenter.beforeNavigate(presenter)
                        val activity = presenter.navigator as LaunchActivity
                        val bundle = bundleOf(
                            "examName" to action.examName,
                            "examGuid" to action.examGuid
                        )
                        activity.navController.navigate(R.id.action_loginFragment_to_selectExamVersionFragment, bundle, null)
                    }
                    action is LoginChoosePlanAction -> {
                        LoginPresenter.beforeNavigate(presenter)
                        val activity = presenter.navigator as LaunchActivity
                        val bundle = bundleOf("Params" to action.params)
                        activity.navController.navigate(R.id.action_loginFragment_to_choosePlanFragment, bundle, null)
                    }
                    action is LoginPurchaseAction -> {
                        LoginPresenter.beforeNavigate(presenter)
                        val activity = presenter.navigator as LaunchActivity
                        // This destination reads the lowercase key "params", while the plan screen
                        // above reads "Params".
                        val bundle = bundleOf("params" to action.params)
                        activity.navController.navigate(R.id.action_loginFragment_to_purchaseFragment, bundle, null)
                    }
                    action == LoginNoOpAction.HOME -> {
                        LoginPresenter.beforeNavigate(presenter)
                        presenter.onboardingStore.submitIfPending()
                        val activity = presenter.navigator as LaunchActivity
                        activity.navController.navigate(R.id.action_loginFragment_to_homeFragment, null, null)
                        activity.flowHandler().finishFlow()
                    }
                    action is LoginSubmitAction -> {
                        val fragment = presenter.fragment
                        val binding = fragment.binding!! as LoginBinding
                        // Announces that the link was sent before leaving the screen, so the
                        // announcement happens while the login view is still attached.
                        val message = fragment.resources.getString(R.string.login_link_sent_announcement)
                        binding.rootView.announceForAccessibility(message)
                        val activity = presenter.navigator as LaunchActivity
                        val bundle = bundleOf("email" to action.email)
                        val openedFromId = action.openedFromId
                        // The id is added only when present. For a null id the bundle carries only
                        // "email", so the destination must handle its absence.
                        if (openedFromId != null) {
                            bundle.putInt("openedFromId", openedFromId.toInt())
                        }
                        activity.navController.navigate(R.id.action_loginFragment_to_magicLinkFragment, bundle, null)
                    }
                    action == LoginNoOpAction.NONE -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    /**
     * Passes offset 0 and reorders the arguments: this interface takes flags before the timestamp,
     * while MediaCodec takes the timestamp before the flags.
     */
    override fun queueInputBuffer2(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Forwards to the secure queue call with offset 0, using the platform CryptoInfo held inside
     * the block.
     */
    override fun queueSecureInputBuffer2(index: Int, info: CryptoBlock, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, info.cryptoInfo, presentationTimeUs, flags)
    }

    override fun setParameters2(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    override fun flush() {
        // No-op
    }

    override fun onReset() {
        // No-op
    }

    /**
     * The index is ignored, so every position returns the same animation spec.
     */
    override fun get(index: Int): FloatAnimationSpec {
        return target as FloatAnimationSpec
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as AppBarLayout
        // Insets are kept only when the layout fits system windows; otherwise the stored value
        // becomes null.
        val newInsets = if (layout.fitsSystemWindows) insets else null
        // Work happens only when the stored insets change, which avoids repeated layout passes for
        // identical insets.
        if (layout.M != newInsets) {
            layout.M = newInsets
            // Drawing is enabled only when `d0` is set and the top inset is positive.
            layout.setWillNotDraw(!(layout.d0 != null && layout.topInset > 0))
            layout.requestLayout()
        }
        // Returns the insets unconsumed so child views still receive them.
        return insets
    }

    fun drawArcTo(x1: Float, y1: Float, x2: Float, y2: Float, direction: Int) {
        (target as DrawScope).canvas().clipRect(x1, y1, x2, y2, direction)
    }

    fun setSize(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = target as DrawScope
        val canvas = scope.canvas()
        // Shrink the drawing area by the given insets and move the origin accordingly
        val newSize = OffsetFactory.packSize(
            SizeUtils.width(scope.size()) - (right + left),
            SizeUtils.height(scope.size()) - (bottom + top)
        )
        // When the insets exceed the size, this throws IllegalArgumentException before the size or
        // the canvas changes.
        require(SizeUtils.width(newSize) >= 0.0f && SizeUtils.height(newSize) >= 0.0f) {
            "Width and height must be greater than or equal to zero"
        }
        scope.setSize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Returns null when the file is missing, cannot be read or does not hold valid JSON. Failures
     * are logged, not thrown.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var stream: FileInputStream? = null
        try {
            val file = target as File
            if (file.exists()) {
                stream = FileInputStream(file)
                settings = JSONObject(StreamUtils.readFully(stream))
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, so an opened stream is closed even when parsing fails.
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    fun rotate(sinAngle: Float, cosAngle: Float, pivot: Long) {
        val canvas = (target as DrawScope).canvas()
        // Moves the origin to the pivot, applies the call with the two values and moves back, so
        // the change is centred on the pivot point. The pivot Long carries both coordinates, which
        // OffsetUtils unpacks.
        canvas.translate(OffsetUtils.x(pivot), OffsetUtils.y(pivot))
        canvas.scale(sinAngle, cosAngle)
        canvas.translate(-OffsetUtils.x(pivot), -OffsetUtils.y(pivot))
    }

    fun translate(x: Float, y: Float) {
        (target as DrawScope).canvas().translate(x, y)
    }

    override fun apply(action: Any, state: Any): Any {
        // A non-StartStudyingChanged action throws here, before the type check below.
        val event = action as StartStudyingChanged
        val current = state as PurchaseState
        // Builds a new state from the current fields, so the incoming state object is never
        // reassigned. Only the tapped state then takes the event's value.
        val next = PurchaseState(current.params, current.startStudyingTappedState)
        if (event is StartStudyingChanged) {
            next.startStudyingTappedState = event.startStudyingTappedState
        }
        return next
    }

    override fun shutdown() {
        // No-op
    }

    override fun start() {
        // No-op
    }
}
