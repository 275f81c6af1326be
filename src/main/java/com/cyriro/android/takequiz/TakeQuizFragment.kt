/*
 * Builds the take-quiz view model and presenter in onViewCreated and ties the presenter's
 * subscriptions to the fragment lifecycle. subscribe runs once the view exists, subscribeOnResume
 * and disposeOnPause frame the foreground period, and disposeOnDestroy runs when the view goes.
 * The view model is constructed directly from application services and the "Params" argument, not
 * taken from a ViewModelProvider. bindProperty is the shared helper that pushes one changing
 * view-state field to a view.
 */
package com.cyriro.android.takequiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import analytics.MockExamAnalyticsFactory
import app.chooseplan.ChoosePlanSheetUtil
import app.takequiz.QuizSubmissionDialogUtil
import app.takequiz.QuizSubmitter
import app.takequiz.TakeQuizPresenter
import app.util.SimpleDialogUtil
import com.cyriro.android.ContainerApplication
import com.cyriro.android.launch.LaunchActivity
import qotd.QotdSource
import quizitems.QuestionItemMapper
import util.CurrentDateTimeWrapper
import app.databinding.TakeQuizBinding
import app.takequiz.QuizPromptChoice
import app.takequiz.TakeQuizViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The take-quiz screen (quick quiz, question of the day, level-up, mock exam, review): the question pages in its
 * Compose view, the header, the footer's buttons and the question grid sheet. Its relays carry what the user does
 * on the pages and the back button to the presenter.
 */
class TakeQuizFragment : Fragment() {
    /**
     * This is non-null only while the view exists; it is nulled in onDestroyView after the
     * presenter is disposed.
     */
    var binding: TakeQuizBinding? = null
    /**
     * Both are assigned in onViewCreated. questionText and the lifecycle callbacks read them, so
     * they must not run before that.
     */
    lateinit var viewModel: TakeQuizViewModel
    lateinit var presenter: TakeQuizPresenter

    /**
     * A PublishSubject keeps no value, so a subscriber sees only events sent after it subscribes,
     * and anything emitted before the presenter subscribes is lost.
     */
    val promptChoices = PublishSubject.create<QuizPromptChoice>()
    val onExitRequested = PublishSubject.create<Any>()
    val previousClicks = PublishSubject.create<Unit>()
    val onNextQuestionRequested = PublishSubject.create<Unit>()
    val onSubmitTapped = PublishSubject.create<Unit>()
    val onBackPressed = PublishSubject.create<Unit>()
    val onUpgradeTapped = PublishSubject.create<Any>()
    /** A question's serial: its passage, its explanation shown or hidden; its answer checked. */
    val onShowPassageTapped = PublishSubject.create<String>()
    val onShowExplanationTapped = PublishSubject.create<String>()
    val onCheckAnswerTapped = PublishSubject.create<String>()
    /** A choice's serial: selected, or swiped to select or deselect it. */
    val onAnswerSelected = PublishSubject.create<String>()
    val onAnswerSwipedLeft = PublishSubject.create<String>()
    val onAnswerSwipedRight = PublishSubject.create<String>()
    val onRefreshQuizTapped = PublishSubject.create<Unit>()
    /** The background image to show behind the questions (its address). */
    val viewEvents = PublishSubject.create<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TakeQuizBinding.inflate(inflater, container, false).also { binding = it }.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and scoped to viewLifecycleOwner. While the view exists, every
        // system back goes to onBackPressed instead of popping the screen, and the callback is
        // removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed.onNext(Unit)
        })
        val app = requireActivity().application as ContainerApplication
        // Only LaunchActivity can host this screen; with any other host the cast throws.
        val activity = requireActivity() as LaunchActivity
        // A new view model is built on every view creation, so its state lasts only as long as the
        // view. Bundle.get is deprecated, which is why the suppression below is there.
        val datastore = app.userDatastore
        // The DI graph's take-quiz view model, built here with its arguments: the "Params" it is opened with.
        @Suppress("DEPRECATION")
        viewModel = TakeQuizViewModel(SavedStateHandle(mapOf("Params" to requireArguments().get("Params"))), app.selectedExamData,
            QuestionItemMapper(resources), resources, QuizSubmitter(datastore, QuizSubmissionDialogUtil(activity)), datastore,
            QotdSource(datastore), app.analytics, CurrentDateTimeWrapper(), MockExamAnalyticsFactory(app.selectedExamData),
            datastore.ioScheduler)
        // Dialogs go through childFragmentManager, so they belong to this fragment, while the plan
        // sheet is shown through the activity.
        presenter = TakeQuizPresenter(this, activity, SimpleDialogUtil(childFragmentManager), ChoosePlanSheetUtil(activity),
            resources, app.analytics)
        // This must follow both assignments. It runs once per view and is paired with
        // disposeOnDestroy.
        presenter.subscribe(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // This is paired with disposeOnPause, so subscriptions made here live only while the
        // fragment is resumed.
        presenter.subscribeOnResume(viewModel)
    }

    override fun onPause() {
        // Disposal comes before super.onPause, mirroring subscribeOnResume, which comes after
        // super.onResume.
        presenter.disposeOnPause(viewModel)
        super.onPause()
    }

    override fun onDestroyView() {
        // Disposal comes before binding is cleared, so no subscription touches a released view.
        presenter.disposeOnDestroy(viewModel)
        binding = null
        super.onDestroyView()
    }

    /** Loads the quiz's questions again. */
    fun retry() = onRefreshQuizTapped.onNext(Unit)

    /** The stem of a loaded question of the quiz (empty while it loads). */
    fun questionText(serial: String) =
        viewModel.currentState().loadedQuestions.firstOrNull { it.question.serial == serial }?.question?.plainPrompt.orEmpty()

    /** The background image has faded in. */
    fun onBackgroundImageShown() = Unit

    companion object {
        /** Renders one property of the view state: each change of [selector]'s value goes to [callback]. */
        fun <S, T> bindProperty(stream: Observable<S>, disposables: CompositeDisposable, selector: (S) -> T, callback: (T) -> Any?) {
            // distinctUntilChanged compares with equals, so callback runs for the first value and
            // then only on a change: selector results 3, 3, 4 call it for 3 and 4. The
            // subscription belongs to the given disposables.
            disposables.add(stream.map { selector(it) }.distinctUntilChanged().subscribe { callback(it) })
        }
    }
}
