/*
 * Supplies a Hilt-managed context to an OnboardingChoosePlanFragment and fills its presenter,
 * comparison adapter and table factory. Attaching through either onAttach overload calls
 * ensureContext to build the wrapping context once, then inject, which does its work a single time
 * using the lazily created generated component. getContext and onGetLayoutInflater return wrappers
 * tied to this fragment rather than the raw platform context.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cyriro.android.chooseplan.newscreen.OnboardingChoosePlanFragment;

import comparison.ComparisonTableAdapter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import di.ApplicationComponent;

// Hilt base of OnboardingChoosePlanFragment: wraps the fragment context and
// injects the fragment's members once it is attached.
public abstract class HiltBaseFragment<VM extends ViewModel, VB extends binding.ViewBindingHolder> extends fragments.BindingFragment
        implements GeneratedComponentManager<Object> {

    public ha.j hiltContext;
    public boolean injected;
    /**
     * Read without the lock on the fast path, so it is volatile; generatedComponent assigns it at
     * most once.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        // Before attach both checks hold and null is returned; after that the fragment-bound
        // wrapper is returned.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds only when no wrapper exists yet or the wrapper resolves to the same
        // activity being attached now.
        com.google.android.gms.internal.play_billing.C_2.W(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    public final void inject() {
        // Guarded so dependencies are assigned once per instance; this must be an
        // OnboardingChoosePlanFragment and the component an ApplicationComponent, or the casts
        // fail.
        if (!injectionDone) {
            injectionDone = true;
            ChoosePlanComponent choosePlanComponent = (ChoosePlanComponent) generatedComponent();
            OnboardingChoosePlanFragment typedThis = (OnboardingChoosePlanFragment) this;
            ApplicationComponent inj = (ApplicationComponent) choosePlanComponent;

            typedThis.presenter = (ChoosePlanPresenter) inj.presenterProvider.get();

            typedThis.comparisonTableAdapter = new ComparisonTableAdapter();

            typedThis.comparisonTableFactory = new ComparisonTableFactory(0);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: two threads racing here still create just one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContext() {
        // The wrapper and the injected flag are fixed on the first call and kept across
        // reattaches.
        if (hiltContext == null) {
            Context parentContext = super.getContext();
            hiltContext = new ha.j(parentContext, this);
            injected = com.bumptech.glide.d_2.L(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Ib.a_2.r(this, super.getDefaultViewModelProviderFactory());
    }

    // Inflated views get a context bound to this fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new ha.j(layoutInflater, this));
    }
}
