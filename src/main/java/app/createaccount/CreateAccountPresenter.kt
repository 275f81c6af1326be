/*
 * Wires the create account screen to its view model. Email edits and submit triggers become view
 * events, which a reducer folds into new State values sent back to the view model. Submit clicks
 * and editor actions each take the latest State and start viewModel.submitEmail, whose outcome
 * feeds back in as a submit state event. Separate subscriptions show submit attempts, forward
 * login actions to the navigator and handle the toolbar's up button, all on the main thread. Every
 * subscription is gathered in the CompositeDisposable that createState returns, so disposing it
 * ends all of them.
 */
package app.createaccount

import app.analytics2.AnalyticsTracker
import app.core.ComponentBase
import app.datastore.OnboardingSubmitter
import app.dispatch4.MultiDispatcher
import app.examselection.ExamSelectionPathHelper
import app.examselection.ValueSource
import app.ui.KeyboardUtils
import com.google.android.material.textfield.TextInputEditText
import com.cyriro.android.authentication.createaccount.CreateAccountFragment
import java.util.Objects
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.functions.Consumer
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class CreateAccountPresenter(
    val view: CreateAccountFragment,
    val navigator: LaunchView,
    val analytics: AnalyticsTracker,
    val onboardingStore: OnboardingSubmitter,
    val examSelectionPathHelper: ExamSelectionPathHelper
) : ComponentBase<CreateAccountViewModel>() {

    override fun createState(viewModel: CreateAccountViewModel): CompositeDisposable {
        val disposables = CompositeDisposable()
        val emailChanges = view.binding!!.email.textChanges()
        val submitClicks = view.binding!!.submit.clicks()
        // Kind 0 dismisses the keyboard before the click continues down the submit chain.
        val hideKeyboardOnSubmit = CreateAccountObserver(0, view)
        val submits = submitClicks.doOnNext(hideKeyboardOnSubmit)
        val textField = view.binding!!.email.binding.textField as TextInputEditText
        val editorActions = ValueSource(0, textField)
        val hideKeyboardOnAction = MultiDispatcher(19, view)
        val actionSubmits = editorActions.doOnNext(hideKeyboardOnAction)
        val emails = emailChanges.map(Operators.textMapper)
        val state = viewModel.state
        // withLatestFrom drops triggers that arrive before state has emitted once, and switchMap
        // disposes an earlier submit still in flight when a new trigger comes.
        val submitStates = Observable.merge(submits, actionSubmits.withLatestFrom(state, Operators.keepState))
            .withLatestFrom(state, Operators.keepStateAlt as io.reactivex.rxjava3.functions.BiFunction<Any, State, State>)
            .switchMap { current: State -> viewModel.submitEmail(current.email, examSelectionPathHelper) }
            .compose(ResultMapper)
        val eventSources = ValueSource(
            5,
            listOf(emails.map(Operators.emailEventMapper), submitStates.map(Operators.stateEventMapper))
        )
        val identity = Functions.identity<Any?>()
        // A maxConcurrency of Int.MAX_VALUE keeps both event streams subscribed at once, and
        // StateReducer combines each event with the latest value of viewModel.state.
        val states = eventSources.flatMap(identity as io.reactivex.rxjava3.functions.Function<Any, ObservableSource<ViewEvent>>, Int.MAX_VALUE).withLatestFrom(state, StateReducer(viewModel))
        val equality = ObjectHelper.equalsPredicate<Any?>()
        // With Functions.ON_ERROR_MISSING, an error reaching this observer is reported to
        // RxJavaPlugins rather than handled here.
        val stateObserver = LambdaObserver(MultiDispatcher(21, viewModel), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        Objects.requireNonNull(stateObserver, "observer is null")
        // Only changed states reach the view model.
        try {
            states.subscribe(jb.l_2(stateObserver, identity, equality))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw p2.r_2.j(e, e, "Actually not, but can't throw other exceptions due to RS", e)
        }
        disposables.add(stateObserver)

        val mainThread = AndroidSchedulers.mainThread()
        // observeOn moves these view updates onto the Android main thread, whatever thread the
        // view model emits on.
        val submitAttempts = viewModel.submitAttempts.observeOn(mainThread)
        val submitAttemptObserver = submitAttempts.subscribe(Consumer<CreateAccountViewState> { view.showSubmitAttempt(it) })
        disposables.add(submitAttemptObserver)

        val loginAttempts = viewModel.loginAttempts.observeOn(AndroidSchedulers.mainThread())
        val loginAttemptObserver = loginAttempts.subscribe(Consumer<UiAction> { navigator.navigate(it) })
        disposables.add(loginAttemptObserver)

        val toolbar = view.binding!!.toolbar
        val navigationClicks = toolbar.navigationClicks().observeOn(AndroidSchedulers.mainThread())
        // Kind 1 navigates up through the navigator, which must be a LaunchActivity.
        val navigationObserver = navigationClicks.subscribe(CreateAccountObserver(1, this))
        disposables.add(navigationObserver)
        return disposables
    }

    override fun subscribe(viewModel: CreateAccountViewModel) {
        // The screen view is logged after the base subscription is set up, each time subscribe
        // runs.
        super.subscribe(viewModel)
        analytics.trackScreenView("Onboarding Create Account")
    }
}
