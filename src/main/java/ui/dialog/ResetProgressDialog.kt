/*
 * Shows a reset-progress dialog that cannot be cancelled. Its two buttons feed a
 * ResetProgressViewModel, and the view reacts to that model's event and loading streams.
 * Hilt-style wiring wraps the fragment's context in a ComponentContextWrapper and builds a single
 * FragmentComponents lazily. Both onAttach overloads build the wrapper and check the component
 * type. onCreateView binds the buttons into a ViewBindingHolder, onViewCreated subscribes to the
 * streams, and onDestroyView disposes those subscriptions, so these three must run in that order.
 */
package ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.MultiDispatcher as IndexedCallback
import com.google.android.gms.internal.play_billing.C_2
import com.cyriro.android.R
import com.cyriro.android.widget.PPLoadingButton
import common.ViewBindingHolder
import factories.FactoryWrapping
import app.analytics.MultiRoleHandler as IndexedHandler
import inject.ComponentContextWrapper
import inject.FragmentComponents
import io.reactivex.rxjava3.core.Observable
import java.util.Objects
import app.dispatch5.MultiHandler as IndexedListener
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import androidx.viewbinding.ViewBindings

class ResetProgressDialog : DialogFragment(), GeneratedComponentManager<Any> {
  /**
   * Built by the first initComponentContext call and never rebuilt afterwards.
   */
  var contextWrapper: ComponentContextWrapper? = null
  var contextFixDisabled: Boolean = false
  /**
   * Volatile so that the double-checked creation in generatedComponent hands a fully built manager
   * to other threads.
   */
  @Volatile
  var componentManager: FragmentComponents? = null
  var binding: ViewBindingHolder? = null
  lateinit var disposable: CompositeDisposable
  val componentLock = Any()
  /**
   * Shared by both onAttach overloads, so the component type check runs only once even when both
   * are called.
   */
  var injected = false
  private val viewModel: ResetProgressViewModel by viewModels()

  init {
    // Back presses and taps outside the dialog cannot dismiss it.
    isCancelable = false
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initComponentContext()
    if (!injected) {
      injected = true
      // nothing to inject; the cast checks the component type
      generatedComponent() as ResetProgressDialogInjector
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrapper = contextWrapper
    // The condition holds only when no wrapper exists yet or when the wrapper's activity is the
    // one now attaching.
    C_2.W(
      wrapper == null || FragmentComponents.activityOf(wrapper) === activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    )
    initComponentContext()
    if (!injected) {
      injected = true
      // nothing to inject; the cast checks the component type
      generatedComponent() as ResetProgressDialogInjector
    }
  }

  override fun generatedComponent(): Any {
    // Double-checked under componentLock: concurrent first callers create one FragmentComponents
    // between them, and later calls skip the lock.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = FragmentComponents(this)
        }
      }
    }
    return componentManager!!.component()
  }

  override fun getContext(): Context? {
    // Returns null when the framework has no context, unless contextFixDisabled is set; in that
    // case the wrapper is built and returned anyway.
    if (super.getContext() == null && !contextFixDisabled) {
      return null
    }
    initComponentContext()
    return contextWrapper
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = FactoryWrapping.fragmentFactory(this, super.defaultViewModelProviderFactory)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val rootView = inflater.inflate(R.layout.dialog_reset_progress, container, false)
    // missingId is advanced before each lookup so the exception names the first view that is
    // absent. For example, when nevermind is found but the loading button is not, the message
    // names data_reset_loading_button.
    var missingId = R.id.nevermind
    val nevermindButton = ViewBindings.findChildViewById(rootView, R.id.nevermind) as Button?
    if (nevermindButton != null) {
      missingId = R.id.data_reset_loading_button
      val dataResetLoadingButton = ViewBindings.findChildViewById(rootView, R.id.data_reset_loading_button) as PPLoadingButton?
      if (dataResetLoadingButton != null) {
        // The root view must be a LinearLayout. The binding is stored for onViewCreated, which
        // reads it with !!.
        val layout = rootView as LinearLayout
        binding = ViewBindingHolder(layout, nevermindButton, dataResetLoadingButton, 10)
        return layout
      }
    }
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    // disposable is assigned only at the end of onViewCreated, so this relies on that method
    // having completed for the current view.
    disposable.dispose()
    super.onDestroyView()
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Views inflated through this inflater receive the component context wrapper rather than the
    // plain host context.
    return layoutInflater.cloneInContext(ComponentContextWrapper(layoutInflater, this))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val disposables = CompositeDisposable()

    val resetProgressViewModel = viewModel
    val resetBinding = binding!!
    // Each loading-button click is mapped to an inner Observable and merged. Every emission is
    // paired with the latest stateStream value and passed to STATUS_TO_STATE, which casts it to
    // ResetStatus and builds a fresh state. Emissions that arrive before stateStream has emitted
    // are dropped.
    val resetStates = (resetBinding.secondaryView as PPLoadingButton).clicks()
      .flatMap { IndexedCallback(14, resetProgressViewModel).apply(it) as Observable<Any> }
      .withLatestFrom(resetProgressViewModel.stateStream, ProgressStateReducer.STATUS_TO_STATE)
    val defaultHandler = Functions.identity<Any?>()
    val defaultAction = ObjectHelper.equalsPredicate<Any?>()
    val resetObserver = LambdaObserver(IndexedHandler(24, resetProgressViewModel), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    Objects.requireNonNull(resetObserver, "observer is null")
    try {
      resetStates.subscribe(jb.l_2(resetObserver, defaultHandler, defaultAction))
    } catch (e: NullPointerException) {
      throw e
    } catch (e: Throwable) {
      throw p2.r_2.j(e, e, "Actually not, but can't throw other exceptions due to RS", e)
    }
    // The composite holds the inner LambdaObserver, not the wrapper passed to subscribe.
    disposables.add(resetObserver)

    // Events and loading values are moved to the main thread before they reach the handlers bound
    // to this dialog.
    val events = viewModel.eventStream.observeOn(AndroidSchedulers.mainThread())
    val eventObserver = events.subscribe(IndexedHandler(23, this))
    disposables.add(eventObserver)

    val loading = viewModel.loadingStream.observeOn(AndroidSchedulers.mainThread())
    val loadingObserver = loading.subscribe(IndexedCallback(13, this))
    disposables.add(loadingObserver)

    val nevermindBinding = binding!!
    val nevermind = nevermindBinding.primaryView as Button
    val nevermindClicks = nevermind.clicks().observeOn(AndroidSchedulers.mainThread())
    // Nevermind clicks go only to a handler bound to this dialog, never to the view model.
    val nevermindObserver = nevermindClicks.subscribe(IndexedListener(9, this))
    disposables.add(nevermindObserver)

    // Assigned only after all four subscriptions are added, so onDestroyView disposes them
    // together.
    disposable = disposables
  }

  fun initComponentContext() {
    // The first call builds the wrapper and computes contextFixDisabled from the framework context
    // at the same moment; later calls do nothing.
    if (contextWrapper == null) {
      val context = super.getContext()
      contextWrapper = ComponentContextWrapper(context, this)
      contextFixDisabled = com.bumptech.glide.d_2.L(super.getContext())
    }
  }
}
