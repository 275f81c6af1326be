/*
 * Wires the settings fragment's views to SettingsViewModel through one CompositeDisposable
 * returned by createState. Each of four radio groups has its checked ids turned into a mode value
 * and then an action. The four action streams are merged, paired with the latest view-model state,
 * and handed to a callback over the view model. The first state and the effect stream go to the
 * view on the main thread. Toolbar navigation, back presses and the reset menu item are routed
 * back to the view model.
 */
package settings.preferences

import actions.ActionConsumer
import app.core.ComponentBase
import app.dispatch4.Helpers
import com.cyriro.android.settings.apppreferences.AppPreferencesFragment
import common.TargetConsumer
import common.TargetHandler
import lambdas.ModelFunction
import utils.SnackbarUtil
import app.dispatch.Dispatcher as TargetCallback
import java.util.Objects
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import com.jakewharton.rxbinding4.appcompat.itemClicks
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class SettingsBinding(
    val view: AppPreferencesFragment,
    val navigator: SettingsNavigator,
    val snackbarUtil: SnackbarUtil,
) : ComponentBase<SettingsViewModel>() {
    /**
     * Every view.binding!! access throws NullPointerException unless the fragment's binding is
     * set, so this must run while the view exists.
     */
    override fun createState(viewModel: SettingsViewModel): CompositeDisposable {
        val disposables = CompositeDisposable()
        val view = view

        // region acquire data streams
        val showAnswersChanges =
            view.binding!!.showAnswersRadioGroup.checkedChanges().skipInitialValue()
                .map(SettingsValueMapper.showAnswersMapper)
        // As with the stream above, skipInitialValue drops the id the group reports on
        // subscription, so only later checks become changes. An id the mapper doesn't know raises
        // IllegalArgumentException into the merged stream.
        val submitAnswersChanges =
            view.binding!!.submitAnswersRadioGroup.checkedChanges().skipInitialValue()
                .map(SettingsValueMapper.submitAnswersMapper)
        val subjectOrderChanges =
            view.binding!!.subjectOrderRadioGroup.checkedChanges().skipInitialValue()
                .map(SettingsValueMapper.subjectOrderMapper)
        val themeModeChanges =
            view.binding!!.displayPreferenceRadioGroup.checkedChanges().skipInitialValue()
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
        // Each theme value is passed to an ActionConsumer over deviceThemeUtil before it becomes
        // an action, so that step runs once per change.
        val themeModeActions =
            themeModeChanges
                .doOnNext(ActionConsumer(18, viewModel.deviceThemeUtil))
                .map(
                    SettingsValueMapper.themeModeFactory,
                )

        // withLatestFrom drops any action that arrives before viewModel.states has emitted. After
        // that, it pairs each action with the newest state through ModelFunction(17, viewModel).
        val preferenceChanges =
            Observable.mergeArray<Any>(showAnswersActions, submitAnswersActions, subjectOrderActions, themeModeActions)
                .withLatestFrom(viewModel.states, ModelFunction(17, viewModel))
        // Only onNext does work here: errors go to Functions.ON_ERROR_MISSING, and completion and
        // subscription are no-ops.
        val preferenceObserver = LambdaObserver(TargetCallback(16, viewModel), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        Objects.requireNonNull(preferenceObserver, "observer is null")
        // Failures during subscription are rethrown as NullPointerException, as the stream contract allows no other type
        try {
            preferenceChanges.subscribe(
                jb.l_2(preferenceObserver, Functions.identity<Any?>(), ObjectHelper.equalsPredicate<Any?>()),
            )
        } catch (e: NullPointerException) {
            // A NullPointerException is rethrown as is; any other Throwable is wrapped by
            // Helpers.wrapInNullPointer.
            throw e
        } catch (e: Throwable) {
            throw Helpers.wrapInNullPointer(e, e, "Actually not, but can't throw other exceptions due to RS", e)
        }
        // The container disposes the LambdaObserver itself, not the object passed to subscribe.
        disposables.add(preferenceObserver)
        // endregion

        run {
            val subscription = ConsumerSingleObserver(TargetCallback(15, view), Functions.ON_ERROR_MISSING)
            // initialState emits a single value, delivered on the main thread to a callback over
            // the view. Its observer joins the container right after subscribing.
            viewModel.initialState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscription)
            disposables.add(subscription)
        }

        run {
            val effects = viewModel.effects.observeOn(AndroidSchedulers.mainThread())
            val subscription = effects.subscribe(ActionConsumer(17, view))
            disposables.add(subscription)
        }

        run {
            val toolbar = view.binding!!.toolbar
            // Toolbar navigation clicks and the fragment's back presses merge into one stream, so
            // both take the same path to the view model.
            val backEvents =
                Observable.merge<Any>(
                    toolbar.navigationClicks(),
                    view.backPresses,
                )
                    .observeOn(AndroidSchedulers.mainThread())
            val subscription = backEvents.subscribe(TargetConsumer(viewModel, 12, this))
            disposables.add(subscription)
        }

        run {
            val toolbar = view.binding!!.toolbar
            // Only clicks on the reset item pass the filter. Each one is replaced by
            // menuItemAction's fixed result before reaching TargetHandler.
            val resetClicks =
                toolbar.itemClicks()
                    .filter(SettingsValueMapper.menuItemPredicate)
                    .map(SettingsValueMapper.menuItemAction)
                    .observeOn(AndroidSchedulers.mainThread())
            val subscription = resetClicks.subscribe(TargetHandler(viewModel, 12, this))
            disposables.add(subscription)
        }

        // The caller owns the returned container and ends all five subscriptions by disposing it.
        return disposables
    }
}
