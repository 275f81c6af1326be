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

/**
 * The take-quiz screen (quick quiz, question of the day, level-up, mock exam, review): the question pages in its
 * Compose view, the header, the footer's buttons and the question grid sheet. Its relays carry what the user does
 * on the pages and the back button to the presenter.
 */
class TakeQuizFragment : Fragment() {
    var binding: TakeQuizBinding? = null
    lateinit var viewModel: TakeQuizViewModel
    lateinit var presenter: TakeQuizPresenter

    val promptChoices = rb.c_2<QuizPromptChoice>()
    val onExitRequested = rb.c_2<Any>()
    val previousClicks = rb.c_2<Unit>()
    val onNextQuestionRequested = rb.c_2<Unit>()
    val onSubmitTapped = rb.c_2<Unit>()
    val onBackPressed = rb.c_2<Unit>()
    val onUpgradeTapped = rb.c_2<Any>()
    /** A question's serial: its passage, its explanation shown or hidden; its answer checked. */
    val onShowPassageTapped = rb.c_2<String>()
    val onShowExplanationTapped = rb.c_2<String>()
    val onCheckAnswerTapped = rb.c_2<String>()
    /** A choice's serial: selected, or swiped to select or deselect it. */
    val onAnswerSelected = rb.c_2<String>()
    val onAnswerSwipedLeft = rb.c_2<String>()
    val onAnswerSwipedRight = rb.c_2<String>()
    val onRefreshQuizTapped = rb.c_2<Unit>()
    /** The background image to show behind the questions (its address). */
    val viewEvents = rb.c_2<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TakeQuizBinding.inflate(inflater, container, false).also { binding = it }.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed.l(Unit)
        })
        val app = requireActivity().application as ContainerApplication
        val activity = requireActivity() as LaunchActivity
        val datastore = app.userDatastore
        // The DI graph's take-quiz view model, built here with its arguments: the "Params" it is opened with.
        @Suppress("DEPRECATION")
        viewModel = TakeQuizViewModel(SavedStateHandle(mapOf("Params" to requireArguments().get("Params"))), app.selectedExamData,
            QuestionItemMapper(resources), resources, QuizSubmitter(datastore, QuizSubmissionDialogUtil(activity)), datastore,
            QotdSource(datastore), app.analytics, CurrentDateTimeWrapper(), MockExamAnalyticsFactory(app.selectedExamData),
            datastore.ioScheduler)
        presenter = TakeQuizPresenter(this, activity, SimpleDialogUtil(childFragmentManager), ChoosePlanSheetUtil(activity),
            resources, app.analytics)
        presenter.subscribe(viewModel)
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeOnResume(viewModel)
    }

    override fun onPause() {
        presenter.disposeOnPause(viewModel)
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.disposeOnDestroy(viewModel)
        binding = null
        super.onDestroyView()
    }

    /** Loads the quiz's questions again. */
    fun retry() = onRefreshQuizTapped.l(Unit)

    /** The stem of a loaded question of the quiz (empty while it loads). */
    fun questionText(serial: String) =
        viewModel.currentState().loadedQuestions.firstOrNull { it.question.serial == serial }?.question?.plainPrompt.orEmpty()

    /** The background image has faded in. */
    fun onBackgroundImageShown() = Unit

    companion object {
        /** Renders one property of the view state: each change of [selector]'s value goes to [callback]. */
        fun <S, T> bindProperty(stream: Observable<S>, disposables: Ya.a_2, selector: (S) -> T, callback: (T) -> Any?) {
            disposables.a(stream.map { selector(it) }.distinctUntilChanged().subscribe { callback(it) })
        }
    }
}
