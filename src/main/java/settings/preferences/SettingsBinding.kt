package settings.preferences

import actions.ActionConsumer
import app.core.ComponentBase
import app.dispatch4.Helpers
import bindings.RadioGroupChangeSource
import com.cyriro.android.settings.apppreferences.AppPreferencesFragment
import common.TargetConsumer
import common.TargetHandler
import disposal.DisposableBag
import lambdas.ModelFunction
import menus.MenuItemClicks
import observers.ConsumerObserver
import observers.ResultObserver
import operators.ObserverWrapper
import operators.SideEffectStream
import stream.EventStream
import utils.SnackbarUtil
import app.dispatch.Dispatcher as TargetCallback
import utils.WrappedSource
import viewevents.ToolbarEvents
import java.util.Objects
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper

class SettingsBinding(
    val view: AppPreferencesFragment,
    val navigator: SettingsNavigator,
    val snackbarUtil: SnackbarUtil,
) : ComponentBase<SettingsViewModel>() {
    /**
     * Must run while view.binding is non-null, or the !! accesses throw. Every subscription goes
     * into the returned bag, so disposing it ends them all.
     */
    override fun createState(viewModel: SettingsViewModel): DisposableBag {
        val disposables = DisposableBag(0)
        val view = view

        // region acquire data streams
        val showAnswersChanges =
            WrappedSource(2, RadioGroupChangeSource(view.binding!!.showAnswersRadioGroup, 4))
                .map(SettingsValueMapper.showAnswersMapper)
        val submitAnswersChanges =
            WrappedSource(2, RadioGroupChangeSource(view.binding!!.submitAnswersRadioGroup, 4))
                .map(SettingsValueMapper.submitAnswersMapper)
        val subjectOrderChanges =
            WrappedSource(2, RadioGroupChangeSource(view.binding!!.subjectOrderRadioGroup, 4))
                .map(SettingsValueMapper.subjectOrderMapper)
        val themeModeChanges =
            WrappedSource(2, RadioGroupChangeSource(view.binding!!.displayPreferenceRadioGroup, 4))
                .map(SettingsValueMapper.themeModeMapper)
        // endregion

        // region bind preference data streams
        val showAnswersActions =
            showAnswersChanges
                .map(SettingsValueMapper.showAnswersFactory)
        val submitAnswersActions =
            submitAnswersChanges
                .map(SettingsValueMapper.submitAnswersFactory)
        val subjectOrderActions =
            subjectOrderChanges
                .map(SettingsValueMapper.subjectOrderFactory)
        // deviceThemeUtil's action runs on each theme change before the setter is built, so the
        // device theme follows the selection straight away.
        val themeModeActions =
            SideEffectStream(
                themeModeChanges,
                ActionConsumer(18, viewModel.deviceThemeUtil),
                Functions.emptyConsumer<Any?>(),
                Functions.EMPTY_ACTION,
            )
                .map(
                    SettingsValueMapper.themeModeFactory,
                )

        // All four setter streams are merged, and each setter is paired with the view model's
        // latest state.
        val preferenceChanges =
            EventStream.mergeAll(showAnswersActions, submitAnswersActions, subjectOrderActions, themeModeActions)
                .withLatest(viewModel.states, ModelFunction(17, viewModel))
        val preferenceObserver = ConsumerObserver(TargetCallback(16, viewModel))
        // Checked here because a null observer would otherwise fail inside subscribe and be
        // wrapped.
        Objects.requireNonNull(preferenceObserver, "observer is null")
        // Failures during subscription are rethrown as NullPointerException, as the stream contract allows no other type
        try {
            preferenceChanges.subscribe(
                ObserverWrapper(preferenceObserver, Functions.identity<Any?>(), ObjectHelper.equalsPredicate<Any?>()),
            )
        } catch (e: NullPointerException) {
            // Rethrown as is so that NullPointerExceptions are not wrapped twice.
            throw e
        } catch (e: Throwable) {
            throw Helpers.wrapInNullPointer(e, e, "Actually not, but can't throw other exceptions due to RS", e)
        }
        // Added after subscribe succeeds, so the bag only holds a live subscription.
        disposables.add(preferenceObserver)
        // endregion

        run {
            // The initial state drives view updates, so it is delivered on the main scheduler.
            val subscription = ResultObserver(TargetCallback(15, view))
            viewModel.initialState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscription)
            disposables.add(subscription)
        }

        run {
            val effects = viewModel.effects.observeOn(AndroidSchedulers.mainThread())
            val subscription = ConsumerObserver(ActionConsumer(17, view))
            effects.subscribe(subscription)
            disposables.add(subscription)
        }

        // Toolbar navigation clicks and system back presses go to the same handler.
        run {
            val toolbar = view.binding!!.toolbar
            val backEvents =
                EventStream.merge(
                    ToolbarEvents.navigationClicks(toolbar),
                    view.backPresses,
                )
                    .observeOn(AndroidSchedulers.mainThread())
            val subscription = ConsumerObserver(TargetConsumer(viewModel, 12, this))
            backEvents.subscribe(subscription)
            disposables.add(subscription)
        }

        run {
            val toolbar = view.binding!!.toolbar
            // Only the reset item passes the filter, and every pass becomes the same
            // Dispatchers.INSTANCE value.
            val resetClicks =
                MenuItemClicks(toolbar, 0)
                    .filter(SettingsValueMapper.menuItemPredicate)
                    .map(SettingsValueMapper.menuItemAction)
                    .observeOn(AndroidSchedulers.mainThread())
            val subscription = ConsumerObserver(TargetHandler(viewModel, 12, this))
            resetClicks.subscribe(subscription)
            disposables.add(subscription)
        }

        return disposables
    }
}
