/*
 * Connects the take-quiz fragment's views and the view model's streams through RxJava pipelines.
 * createDisposable turns clicks, swipes, dialog and sheet events into results, and pairs each one
 * with the latest view-model state through withLatestFrom. It flattens them into one stream,
 * reduces that stream against the state again and hands it to a view-model handler. Meanwhile view
 * states are rendered on the main thread to the header, footer, grid sheet and Compose content.
 * createState adds a once-per-second timer outside review mode, and disposeOnPause saves an
 * unfinished quiz before the base class pauses.
 */
package app.takequiz

import app.analytics2.AnalyticsTracker
import analytics.BindingCallback
import android.content.res.Resources
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.constraintlayout.motion.widget.MotionLayout
import app.dispatch4.MultiDispatcher as EventCallback
import com.google.android.material.button.MaterialButton
import com.cyriro.android.takequiz.TakeQuizFragment
import com.cyriro.android.takequiz.questiongridsheet.QuestionGridSheet
import app.chooseplan.ChoosePlanSheetUtil
import compose.QuizComposeContent
import app.core.ComponentBase
import app.databinding.TakeQuizBinding as FragmentTakeQuizBinding
import app.datastore.ActionDispatcher as ConstraintSetCallback
import app.takequiz.bridge.DispatchingFunctionRef
import datastore.TakeQuizDatastoreAction
import app.util.SimpleDialogUtil
import app.dispatch5.MultiHandler as QuestionTapHandler
import app.createaccount.CreateAccountObserver as ViewStateRenderer
import app.takequiz.ActionObserver as PresenterCallbacks
import app.takequiz.QotdShareHandler as ShareClickHandler
import app.takequiz.TakeQuizReducer as ViewModelCallbacks
import app.takequiz.TakeQuizDispatcher as ViewModelTransforms
import app.takequiz.TakeQuizLoader as ViewModelHandlers
import java.util.Objects
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.core.Single
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.core.Observer

/**
 * Every override receives the view model from the base class; the fragment held in view supplies
 * both the event streams and the layout binding.
 */
class TakeQuizPresenter(
  val view: TakeQuizFragment,
  val navigator: TakeQuizNavigator,
  val simpleDialogUtil: SimpleDialogUtil,
  val choosePlanSheetUtil: ChoosePlanSheetUtil,
  val resources: Resources,
  val analytics: AnalyticsTracker
) : ComponentBase<TakeQuizViewModel>() {

  /**
   * Each access to fragment.binding uses !!, so this must run while the fragment's binding is set.
   * Otherwise a NullPointerException escapes and the partly filled container is never returned.
   * Every subscribe call here adds its Disposable to the container returned at the end.
   */
  override fun createDisposable(viewModel: TakeQuizViewModel): CompositeDisposable {
    val disposables = CompositeDisposable()
    val states = viewModel.state
    // correctQuestionSerialsMapper picks a value out of each state, and distinctUntilChanged
    // compares it by equals. A state change that keeps the same value therefore does not trigger a
    // new render.
    val selectedState = states.map(correctQuestionSerialsMapper)
    // identity is the flatMap mapper for both merges below; identity and equality are also passed
    // along with the observer at the final subscribe.
    val identity = Functions.identity<Any?>()
    val equality = ObjectHelper.equalsPredicate<Any?>()
    val distinctSelectedState = selectedState.distinctUntilChanged()
    val viewStates = viewModel.viewState
    // combineLatest waits until both viewStates and the distinct selected state have emitted once,
    // then combines the latest pair on every emission of either. Example: view state A alone
    // renders nothing; selected value S1 then yields (A, S1); a new view state B yields (B, S1).
    // observeOn delivers the pairs on the Android main thread.
    val renderStream = Observable.combineLatest(viewStates, distinctSelectedState, viewStateWithCompletedSerials).observeOn(AndroidSchedulers.mainThread())
    val renderer = ViewStateRenderer(2, this)
    val renderObserver = renderStream.subscribe(renderer)
    disposables.add(renderObserver)

    val fragment = view
    val onSubmitTapped = fragment.onSubmitTapped
    val toolbar: Toolbar = (fragment.binding!! as FragmentTakeQuizBinding).reviewModeToolbar
    val toolbarNavigationClicks = toolbar.navigationClicks()
    // Exit requests, back presses and toolbar navigation taps are treated alike. All three are
    // mapped by quitRequestMapper and later paired with the latest state at exitActions.
    val exitEvents = Observable.merge(fragment.onExitRequested, fragment.onBackPressed, toolbarNavigationClicks)
      .map(quitRequestMapper)
    val onQuestionTapped = (fragment.binding!! as FragmentTakeQuizBinding).questionGridSheet.onQuestionTapped
    val questionTapHandler = QuestionTapHandler(17, fragment)
    val emptyConsumer = Functions.emptyConsumer<Any?>()
    // doOnNext runs QuestionTapHandler on the fragment once per tap for each subscriber, before
    // the tap reaches the page reducers; pageActions is its only subscriber here.
    val questionTapEvents = onQuestionTapped.doOnNext(questionTapHandler)
    val onDialogButtonTapped = simpleDialogUtil.clicks
    val onDialogDismissed = simpleDialogUtil.dialogDismissed
    val communityStatsButton: ImageView = (fragment.binding!! as FragmentTakeQuizBinding).takeQuizShowCommunityStats
    val communityStatsClicks = communityStatsButton.clicks()
    val gridSheetButton: ImageView = (fragment.binding!! as FragmentTakeQuizBinding).openQuestionGridSheet
    val gridSheetClicks = gridSheetButton.clicks()
    // A click on the grid-sheet button first calls FragmentCallbacks on the fragment. It then
    // becomes a grid-opened value that flows through the side-effect path in effectSources.
    val openGridSheetEvents = gridSheetClicks.doOnNext(FragmentCallbacks(fragment, 0))
      .map(gridSheetOpenedMapper)
    val onTabSelected = (fragment.binding!! as FragmentTakeQuizBinding).questionGridSheet.onTabSelected
    val resumeExam = (fragment.binding!! as FragmentTakeQuizBinding).pausedOverlay.resumeExam as Button
    val resumeClicks = resumeExam.clicks()
    // The resume click runs EventCallback on the fragment before resumeActions reduces it with
    // midpointPromptDismissReducer.
    val resumeEvents = resumeClicks.doOnNext(EventCallback(22, fragment))
    val nextButton: ImageView = (fragment.binding!! as FragmentTakeQuizBinding).takeQuizNextQuestion
    // Next-question requests from the fragment share the next button's reducer, so both move the
    // page the same way.
    val nextEvents = Observable.merge(nextButton.clicks(), fragment.onNextQuestionRequested)
    val previousButton: ImageView = (fragment.binding!! as FragmentTakeQuizBinding).takeQuizPreviousQuestion
    val previousEvents = previousButton.clicks()
    val onUpgradeTapped = fragment.onUpgradeTapped
    val onShowPassageTapped = fragment.onShowPassageTapped
    val onShowExplanationTapped = fragment.onShowExplanationTapped
    val onAnswerSwipedLeft = fragment.onAnswerSwipedLeft
    val onAnswerSwipedRight = fragment.onAnswerSwipedRight
    val onAnswerSelected = fragment.onAnswerSelected
    val onCheckAnswerTapped = fragment.onCheckAnswerTapped
    val onRefreshQuizTapped = fragment.onRefreshQuizTapped

    // Previous and next events are first reduced with the latest state into page results and
    // merged with question-grid taps. Every item is then reduced once more through
    // questionIndexReducer. withLatestFrom drops any event that arrives before states has emitted,
    // here and in every pairing below.
    val pageActions = Observable.merge(
      previousEvents.withLatestFrom(states, previousIndexReducer),
      nextEvents.withLatestFrom(states, nextIndexReducer),
      questionTapEvents
    ).withLatestFrom(states, questionIndexReducer)
    // A left swipe maps to a choice-selected value and a right swipe to choice-deselected;
    // answerSelectionReducer applies either one against the current state.
    val swipeActions = Observable.merge(
      onAnswerSwipedLeft.map(choiceSelectedMapper),
      onAnswerSwipedRight.map(choiceDeselectedMapper)
    ).withLatestFrom(states, answerSelectionReducer)
    val answerActions = onAnswerSelected.withLatestFrom(states, ViewModelCallbacks(viewModel, 2))
    val checkAnswerActions = onCheckAnswerTapped.withLatestFrom(states, ViewModelTransforms(viewModel, 3))
    val resumeActions = resumeEvents.withLatestFrom(states, midpointPromptDismissReducer)
    val session = viewModel.session
    // Session question updates are mapped without reading state at this stage; they meet the state
    // only in the final reduction.
    val questionResults = session.questionUpdates.map(currentQuestionMapper)
    val exitActions = exitEvents.withLatestFrom(states, ViewModelCallbacks(viewModel, 0))
    // These streams go through EffectTransformers.SIDE_EFFECTS before joining the main reduction.
    // Dialog button clicks pass only when handledViewIdFilter accepts them. Dialog dismissals,
    // upgrade taps and grid-sheet openings do not read state.
    val effectSources = listOf(
      onSubmitTapped.withLatestFrom(states, ViewModelCallbacks(viewModel, 3)),
      exitActions,
      onDialogButtonTapped.filter(handledViewIdFilter).withLatestFrom(states, ViewModelTransforms(viewModel, 1)),
      onDialogDismissed.map(dialogDismissedMapper),
      onUpgradeTapped,
      openGridSheetEvents
    )
    // flatMap with identity and maxConcurrency Int.MAX_VALUE subscribes all six sources at once
    // and interleaves their items in arrival order; tapEventMapper then turns each transformed
    // item into a result.
    val effectResults = Observable.fromIterable(effectSources).flatMap(identity as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>, Int.MAX_VALUE)
      .compose(EffectTransformers.SIDE_EFFECTS)
      .map(tapEventMapper)
    val communityStatsActions = communityStatsClicks.withLatestFrom(states, ViewModelHandlers(viewModel, 3))
    // Progress updates are mapped to flagged-question results here and are also fed to
    // questionUpdateHandler in allSources. So progressUpdates is subscribed twice, and each update
    // yields two results.
    val progressResults = session.progressUpdates.map(flaggedQuestionsMapper)
    // Passage taps toggle through revealToggleReducer and explanation taps through
    // flagToggleReducer, both against the latest state.
    val passageActions = onShowPassageTapped.withLatestFrom(states, revealToggleReducer)
    val explanationActions = onShowExplanationTapped.withLatestFrom(states, flagToggleReducer)
    val tabResults = onTabSelected.map(gridTabMapper)
    // Upgrade status changes become results through quizOptionMapper. The refresh stream that
    // follows lets its start value through only when the view model's filter accepts it, and
    // switchMap drops a still-running load once another refresh arrives.
    val upgradeResults = viewModel.upgradeStatus.updates.map(quizOptionMapper)
    // Loads the quiz once on start and again whenever a refresh is requested
    val refreshResults = Observable.merge(Observable.just(Unit).filter(ViewModelCallbacks(viewModel, 1)), onRefreshQuizTapped)
      .switchMap(ViewModelHandlers(viewModel, 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
    val questionUpdateHandler = ViewModelHandlers(viewModel, 1)
    // The user's progress (exam metadata) goes through its own view model handler: a level-up
    // quiz's progress.
    val allSources = listOf(
      pageActions, swipeActions, answerActions, checkAnswerActions, resumeActions, questionResults,
      effectResults, communityStatsActions, progressResults, passageActions, explanationActions,
      tabResults, upgradeResults, refreshResults, session.progressUpdates.map(questionUpdateHandler)
    )
    // All results are reduced against the latest state and pushed to the view model
    val reducedStates = Observable.fromIterable(allSources).flatMap(identity as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>, Int.MAX_VALUE)
      .withLatestFrom(states, ViewModelTransforms(viewModel, 0))
    // All fifteen sources are merged, reduced with the latest state by ViewModelTransforms and
    // delivered to ViewModelHandlers. flatMap does not delay errors, so an error from any one
    // source ends the whole merged stream. Functions.ON_ERROR_MISSING then reports it as an
    // unhandled error.
    val stateObserver = LambdaObserver(ViewModelHandlers(viewModel, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    Objects.requireNonNull(stateObserver, "observer is null")
    // A NullPointerException from subscribe is rethrown as is; any other Throwable is passed to
    // p2.r_2.j and the returned value is thrown.
    try {
      reducedStates.subscribe(jb.l_2(stateObserver as Observer<Any>, identity, equality))
    } catch (e: NullPointerException) {
      throw e
    } catch (e: Throwable) {
      throw p2.r_2.j(e, e, "Actually not, but can't throw other exceptions due to RS", e)
    }
    // LambdaObserver is itself a Disposable, so adding it lets the container cancel the reduction
    // pipeline.
    disposables.add(stateObserver)

    val flagButton: ImageView = (fragment.binding!! as FragmentTakeQuizBinding).takeQuizFlagQuestion
    // Flag taps are reduced with ViewModelTransforms against the latest state outside the main
    // reduction, and emptyConsumer discards whatever they emit.
    val flagActions = flagButton.clicks().withLatestFrom(states, ViewModelTransforms(viewModel, 5))
    val flagObserver = flagActions.subscribe(emptyConsumer)
    disposables.add(flagObserver)

    // Nested container for the three bindProperty subscriptions; it joins disposables as one unit
    // after all three are bound.
    val bindingDisposables = CompositeDisposable()
    val layoutBinding = fragment.binding!! as FragmentTakeQuizBinding
    val composeBinding = fragment.binding!! as FragmentTakeQuizBinding
    // The Compose view receives content built from viewStates and the fragment, set once per call
    // of this method.
    val content = QuizComposeContent(viewStates, 21, fragment)
    val composableContent = composableLambdaInstance(-1509121415, true, content)
    bridge.setContent(composeBinding.takeQuizComposeView, composableContent)
    // Shared main-thread view-state stream; each bindProperty call below receives it together with
    // its own selector.
    val viewStateStream = viewStates.observeOn(AndroidSchedulers.mainThread())
    val layout: MotionLayout = layoutBinding.layout
    val constraintSetIds = layout.constraintSetIds
    // One constraint set is fetched from the MotionLayout for each of its ids, in the order
    // constraintSetIds returns them, and the list is handed to the header callback.
    val constraintSets = constraintSetIds.map { layout.getConstraintSet(it) }
    TakeQuizFragment.bindProperty(
      viewStateStream, bindingDisposables, headerStateSelector,
      ConstraintSetCallback(constraintSets, 15, layoutBinding)
    )
    TakeQuizFragment.bindProperty(
      viewStateStream, bindingDisposables, footerStateSelector,
      BindingCallback(8, layoutBinding)
    )
    val sheet: QuestionGridSheet = layoutBinding.questionGridSheet
    // The grid sheet is bound through a function reference to QuestionGridSheet.bind taking an
    // Object, with sheet as its receiver.
    TakeQuizFragment.bindProperty(
      viewStateStream, bindingDisposables, questionGridSheetViewStateSelector,
      DispatchingFunctionRef(1, sheet, QuestionGridSheet::class.java, "bind", "bind(Ljava/lang/Object;)V", 0, 11)
    )
    disposables.add(bindingDisposables)

    // Navigation events, view-model effects, share clicks, fragment view events and image-close
    // clicks are each observed on the main thread. Each one goes to its own callback, targeting
    // this presenter, the fragment or the view model.
    val navigationStream = viewModel.navigationEvents.observeOn(AndroidSchedulers.mainThread())
    val navigationObserver = navigationStream.subscribe(PresenterCallbacks(this, 0))
    disposables.add(navigationObserver)

    val dialogStream = viewModel.effects.observeOn(AndroidSchedulers.mainThread())
    val dialogObserver = dialogStream.subscribe(EventCallback(23, this))
    disposables.add(dialogObserver)

    val shareButton: ImageView = (fragment.binding!! as FragmentTakeQuizBinding).takeQuizShare
    val shareClicks = shareButton.clicks().observeOn(AndroidSchedulers.mainThread())
    // ShareClickHandler gets both the presenter and the view model.
    val shareObserver = shareClicks.subscribe(ShareClickHandler(this, viewModel))
    disposables.add(shareObserver)

    val fragmentEvents = fragment.viewEvents.observeOn(AndroidSchedulers.mainThread())
    val fragmentObserver = fragmentEvents.subscribe(FragmentCallbacks(fragment, 1))
    disposables.add(fragmentObserver)

    // takeQuizZoomableImageClose is a MaterialButton, unlike the ImageView buttons above.
    val closeImageButton: MaterialButton = (fragment.binding!! as FragmentTakeQuizBinding).takeQuizZoomableImageClose
    val closeImageClicks = closeImageButton.clicks().observeOn(AndroidSchedulers.mainThread())
    val closeImageObserver = closeImageClicks.subscribe(PresenterCallbacks(this, 1))
    disposables.add(closeImageObserver)
    // Disposing this container cancels the rendering, reduction, binding and callback
    // subscriptions together; the timer from createState is a separate Disposable.
    return disposables
  }

  /**
   * In review mode no timer stream is created, and the returned disposable is built from Functions.EMPTY_RUNNABLE.
   */
  override fun createState(viewModel: TakeQuizViewModel): Disposable {
    // The timer only runs outside review mode
    val disposable: Disposable = if (viewModel.currentState().params.isReview) {
      Disposable.fromRunnable(Functions.EMPTY_RUNNABLE)
    } else {
      val unit = TimeUnit.SECONDS
      Objects.requireNonNull(unit, "unit is null")
      val scheduler = viewModel.timerScheduler
      Objects.requireNonNull(scheduler, "scheduler is null")
      // Ticks come from Observable.interval on viewModel.timerScheduler with initial delay and
      // period both Math.max(0L, 1L) = 1 second, so the first tick fires after one second. The
      // ViewModelTransforms filter decides which ticks go on.
      val ticks = Observable.interval(Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler).filter(ViewModelTransforms(viewModel, 4))
      val states = viewModel.state
      // Each tick that passes the filter is reduced with timerTickReducer and the latest state,
      // then paired with the state again by ViewModelHandlers. Ticks that arrive before states
      // first emits are dropped.
      val tickActions = ticks.withLatestFrom(states, timerTickReducer).withLatestFrom(states, ViewModelHandlers(viewModel, 4))
      val identity = Functions.identity<Any?>()
      val equality = ObjectHelper.equalsPredicate<Any?>()
      // ViewModelCallbacks receives each tick result; as in the main reduction, an error is
      // reported through ON_ERROR_MISSING.
      val observer = LambdaObserver(ViewModelCallbacks(viewModel, 4), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
      Objects.requireNonNull(observer, "observer is null")
      try {
        tickActions.subscribe(jb.l_2(observer as Observer<Any>, identity, equality))
        // The observer is the value of the try expression, so disposing the returned Disposable
        // stops the interval.
        observer
      } catch (e: NullPointerException) {
        throw e
      } catch (e: Throwable) {
        throw p2.r_2.j(e, e, "Actually not, but can't throw other exceptions due to RS", e)
      }
    }
    return disposable
  }

  /**
   * Reads the current state and possibly starts a save, then delegates to the base class's
   * disposeOnPause.
   */
  override fun disposeOnPause(viewModel: TakeQuizViewModel) {
    val state = viewModel.currentState()
    // Review sessions are never saved.
    if (!state.params.isReview) {
      val quiz = state.quiz
      // Persist progress of an unfinished quiz
      if (quiz.questionSerials.isNotEmpty() && viewModel.isFirstLoad) {
        val session = viewModel.session
        // Example: a non-review quiz with ten question serials and isFirstLoad true is saved,
        // while with no serials or isFirstLoad false nothing happens. A failed save resumes with
        // Single.never(), so the error never reaches subscribe(). The callable runs on
        // session.ioScheduler and its result is observed on session.mainScheduler.
        val saveAction = TakeQuizDatastoreAction(session, quiz)
        // The save is started with .subscribe(), and its result is not added to any container here.
        Single.fromCallable(saveAction).onErrorResumeWith(Single.never()).subscribeOn(session.ioScheduler).observeOn(session.mainScheduler).subscribe()
      }
    }

    super.disposeOnPause(viewModel)
  }

  /**
   * Adds no behavior of its own and delegates straight to the base class.
   */
  override fun subscribe(viewModel: TakeQuizViewModel) = super.subscribe(viewModel)
}
