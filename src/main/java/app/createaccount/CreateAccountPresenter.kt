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

class CreateAccountPresenter(
    val view: CreateAccountFragment,
    val navigator: LaunchView,
    val analytics: AnalyticsTracker,
    val onboardingStore: OnboardingSubmitter,
    val examSelectionPathHelper: ExamSelectionPathHelper
) : ComponentBase<CreateAccountViewModel>() {

    override fun createState(viewModel: CreateAccountViewModel): Ya.a_2 {
        val disposables = Ya.a_2(0)
        val emailChanges = view.binding!!.email.textChanges()
        val submitClicks = view.binding!!.submit.clicks()
        val hideKeyboardOnSubmit = CreateAccountObserver(0, view)
        // Each submit click dismisses the keyboard as it passes through.
        val submits = submitClicks.doOnNext(hideKeyboardOnSubmit)
        val textField = view.binding!!.email.binding.textField as TextInputEditText
        // The text field's editor action also submits and dismisses the keyboard.
        val editorActions = ValueSource(0, textField)
        val hideKeyboardOnAction = MultiDispatcher(19, view)
        val actionSubmits = editorActions.doOnNext(hideKeyboardOnAction)
        val emails = emailChanges.map(Operators.textMapper)
        val state = viewModel.state
        // Operators.q discards the trigger, so each submit carries only the current State into
        // submitEmail.
        val submitStates = Observable.merge(submits, actionSubmits.withLatestFrom(state, Operators.keepState))
            .withLatestFrom(state, Operators.keepStateAlt as io.reactivex.rxjava3.functions.BiFunction<Any, State, State>)
            .switchMap { current: State -> viewModel.submitEmail(current.email, examSelectionPathHelper) }
            .compose(ResultMapper)
        val eventSources = ValueSource(
            5,
            listOf(emails.map(Operators.emailEventMapper), submitStates.map(Operators.stateEventMapper))
        )
        val identity = Functions.identity<Any?>()
        // StateReducer folds each email or submit event into a new State.
        val states = eventSources.flatMap(identity as io.reactivex.rxjava3.functions.Function<Any, ObservableSource<ViewEvent>>, Int.MAX_VALUE).withLatestFrom(state, StateReducer(viewModel))
        val equality = ObjectHelper.equalsPredicate<Any?>()
        val stateObserver = eb.e_2(MultiDispatcher(21, viewModel))
        Objects.requireNonNull(stateObserver, "observer is null")
        // Only changed states reach the view model.
        try {
            // NullPointerException is rethrown unchanged; any other Throwable is wrapped.
            states.subscribe(jb.l_2(stateObserver, identity, equality))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw p2.r_2.j(e, e, "Actually not, but can't throw other exceptions due to RS", e)
        }
        // Each observer joins the returned container, so disposing it stops every subscription
        // made here.
        disposables.a(stateObserver)

        val mainThread = AndroidSchedulers.mainThread()
        // Observed on the main thread because the handlers touch views and navigation.
        val submitAttempts = viewModel.submitAttempts.observeOn(mainThread)
        val submitAttemptObserver = eb.e_2(Consumer<CreateAccountViewState> { view.showSubmitAttempt(it) })
        submitAttempts.subscribe(submitAttemptObserver)
        disposables.a(submitAttemptObserver)

        val loginAttempts = viewModel.loginAttempts.observeOn(AndroidSchedulers.mainThread())
        val loginAttemptObserver = eb.e_2(Consumer<UiAction> { navigator.navigate(it) })
        loginAttempts.subscribe(loginAttemptObserver)
        disposables.a(loginAttemptObserver)

        val toolbar = view.binding!!.toolbar
        val navigationClicks = toolbar.navigationClicks().observeOn(AndroidSchedulers.mainThread())
        val navigationObserver = eb.e_2(CreateAccountObserver(1, this))
        navigationClicks.subscribe(navigationObserver)
        disposables.a(navigationObserver)
        return disposables
    }

    override fun subscribe(viewModel: CreateAccountViewModel) {
        super.subscribe(viewModel)
        // The screen view is tracked after the base subscription has been set up.
        analytics.trackScreenView("Onboarding Create Account")
    }
}
