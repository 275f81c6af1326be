/*
 * Connects the stats tab view, the dialog utilities and the progress view model with RxJava. Input
 * from the repository, the dialogs and the view becomes actions, which are reduced against the
 * latest state and stored back in the view model. View states and events then come back on the
 * main thread to render the header, show dialogs, navigate or open the plan sheet. createState and
 * createDisposable each return one CompositeDisposable holding all of their subscriptions, so
 * disposing it stops that whole group.
 */
package app.stats

import android.content.res.Resources
import app.analytics.MultiRoleHandler
import app.analytics2.AnalyticsTracker
import app.chooseplan.ChoosePlanSheetUtil
import app.common.FragmentStatsTabBinding
import app.core.ComponentBase
import app.mapping.QuizHistoryMapper
import app.progress.ProgressViewModel
import app.util.BrowserUtil
import app.util.DatePeriod
import app.util.DatePickerDialogUtil
import app.util.SimpleDialogUtil
import com.cyriro.android.R
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class StatsTabPresenter(
  val view: StatsTabFragment,
  val navigator: StatsTabNavigator,
  val analytics: AnalyticsTracker,
  val resources: Resources,
  val datePickerDialogUtil: DatePickerDialogUtil,
  val simpleDialogUtil: SimpleDialogUtil,
  val choosePlanSheetUtil: ChoosePlanSheetUtil,
  val browserUtil: BrowserUtil
) : ComponentBase<ProgressViewModel>() {

  override fun createState(viewModel: ProgressViewModel) = CompositeDisposable().apply {
    val onDialogDismissed = simpleDialogUtil.dialogDismissed
    val onExamDateSelected = datePickerDialogUtil.examDateSelected
    val onStudyActivityIsCollapsed = view.onStudyActivityIsCollapsed
    val repository = viewModel.repository

    // Emits only once both quizzes and answered questions have a value, then on each change of
    // either.
    val quizzesAndAnswers = Observable.combineLatest(
      repository.quizzes,
      repository.answeredQuestions,
      StatsTabActionMappers.combineQuizzesAndAnswers
    )

    val actions = listOf(
      viewModel.selectedExam.examDataObs.map(StatsTabActionMappers.examChanged),
      repository.examMetadata.map(StatsTabActionMappers.examMetadataChanged),
      repository.quizzes.map(StatsTabActionMappers.quizzesChanged),
      quizzesAndAnswers.map(StatsTabActionMappers.quizzesAndAnswersChanged),
      repository.answeredQuestions.map(StatsTabActionMappers.answeredQuestionsChanged),
      Observable.combineLatest(quizzesAndAnswers, repository.communityStats, StatsTabActionMappers.combineWithCommunityStats),
      onExamDateSelected.flatMap(StatsTabViewModelFunction(viewModel, 0)).map(StatsTabActionMappers.examDateChanged),
      onDialogDismissed.map(StatsTabActionMappers.dialogDismissed),
      onStudyActivityIsCollapsed.map(StatsTabActionMappers.studyActivityCollapsed)
    )

    // withLatestFrom drops actions that arrive before viewModel.states has emitted, and
    // distinctUntilChanged avoids storing a state equal to the previous one.
    add(
      Observable.merge(actions)
        .withLatestFrom(viewModel.states, StatsTabStateMapper(viewModel, 1))
        .distinctUntilChanged()
        .subscribe(StatsViewModelHandler(viewModel, 1))
    )

    // Clicks on the three exam-date-passed dialog buttons; switchMap drops the pending result of
    // an earlier click when a new click comes.
    add(
      Observable.merge(
        simpleDialogUtil.buttonClicks(R.id.examDatePassedPassed).map(StatsTabActionMappers.dialogButtonOneClicked),
        simpleDialogUtil.buttonClicks(R.id.examDatePassedRetake).map(StatsTabActionMappers.dialogButtonTwoClicked),
        simpleDialogUtil.buttonClicks(R.id.examDatePassedReset).map(StatsTabActionMappers.dialogButtonThreeClicked)
      )
        .switchMap(StatsTabViewModelFunction(viewModel, 1))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(StatsTabConsumer(this@StatsTabPresenter, 0))
    )
    add(viewModel.viewStates.observeOn(AndroidSchedulers.mainThread()).subscribe(MultiRoleHandler(3, view)))
    add(viewModel.events.observeOn(AndroidSchedulers.mainThread()).subscribe(QuizSubmissionDialogUtil(this@StatsTabPresenter, 0)))
    add(view.adapter.quizClicks.observeOn(AndroidSchedulers.mainThread()).subscribe(StatsTabConsumer(this@StatsTabPresenter, 1)))
    // Clicks made while no exam data is loaded map to an empty Optional and are dropped.
    add(
      view.adapter.upgradeClicks
        .mapOptional(StatsViewModelHandler(viewModel, 0))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ChoosePlanSheetConsumer(choosePlanSheetUtil, 0))
    )

    // The !! throws if the binding is null, so this must run while the fragment view exists.
    val examDateButton = (view.binding!! as FragmentStatsTabBinding).examDateButton
    add(
      examDateButton.clicks()
        .map(StatsTabStateMapper(viewModel, 0))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(MultiRoleHandler(4, this@StatsTabPresenter))
    )
  }

  override fun createDisposable(viewModel: ProgressViewModel): Disposable = CompositeDisposable().apply {
    // The time is read once, so the initial period and the history mapping share one instant.
    val time = viewModel.currentDateTimeWrapper.now()
    val period = DatePeriod.from(time)

    add(
      Observable.merge(
        Observable.just(SelectDatePeriod(period)),
        viewModel.repository.quizHistory.map(QuizHistoryMapper(viewModel, 24, time))
      )
        .withLatestFrom(viewModel.states, StatsTabStateMapper(viewModel, 2))
        .distinctUntilChanged()
        .subscribe(StatsViewModelHandler(viewModel, 2))
    )
    add(
      viewModel.linkSpanHandler.clicks
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(QuizSubmissionDialogUtil(this@StatsTabPresenter, 1))
    )
  }

  override fun subscribeOnResume(viewModel: ProgressViewModel) {
    super.subscribeOnResume(viewModel)

    // Tracked after the base resume work, on every resume.
    analytics.trackScreenView("Stats Tab")
  }
}
