/*
 * Base fragment that lazily creates a Hilt FragmentComponentManager and uses its component to fill
 * a QuizDelegate's analyticsTracker and quizSetupService once, on the first attach. Each onAttach
 * overload calls the base method, builds componentContext from the base context and this fragment,
 * and then injects. getContext and the layout inflater return ha.j-based contexts instead of the
 * base context.
 */
package app.quiz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import di.ApplicationComponent;
import fragments.BindingFragment;
import binding.ViewBindingHolder;

public abstract class InjectableFragment<VB extends ViewBindingHolder> extends BindingFragment implements GeneratedComponentManager<Object> {

  public boolean contextNeedsGuard;
  public ha.j componentContext;

  public boolean injected;

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock;

  public InjectableFragment() {
    componentLock = new Object();
    injected = false;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The base onAttach must run first so that super.getContext() is already set when
    // componentContext is built from it.
    initComponentContext();
    injectOnce();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    com.google.android.gms.internal.play_billing.C_2.W(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained."
    );
    initComponentContext();
    injectOnce();
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock makes concurrent calls share one manager, and the
    // volatile field lets other threads see the fully built instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only while the base context is null and the flag was never set; if the flag was
    // set, a detached fragment still returns the earlier componentContext.
    if (super.getContext() == null && !contextNeedsGuard) {
      return null;
    } else {
      initComponentContext();
      return componentContext;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Ib.a_2.r(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle mb) {
    LayoutInflater inflater = super.onGetLayoutInflater(mb);
    return inflater.cloneInContext(new ha.j(inflater, this));
  }

  public final void initComponentContext() {
    // Built only once, so later attaches keep the first context, which is the one the
    // onAttach(Activity) check compares against.
    if (componentContext == null) {
      componentContext = new ha.j(super.getContext(), this);
      contextNeedsGuard = com.bumptech.glide.d_2.L(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Set before injecting, so later attaches skip injection; if injection throws, it is not
      // retried.
      injected = true;
      // Fill the delegate's dependencies from the fragment component's providers.
      QuizDelegate_GeneratedInjector injector = (QuizDelegate_GeneratedInjector) generatedComponent();
      // Every subclass must be a QuizDelegate, otherwise this cast throws ClassCastException.
      QuizDelegate delegate = (QuizDelegate) this;
      ApplicationComponent component = (ApplicationComponent) injector;
      delegate.analyticsTracker = (AnalyticsTracker) component.singletonComponent.analyticsTracker.get();
      delegate.quizSetupService = (QuizSetupService) component.quizSetupServiceProvider.get();
    }
  }
}
