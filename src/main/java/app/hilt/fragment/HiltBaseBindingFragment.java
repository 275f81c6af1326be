/*
 * Attaches a Hilt-managed context to a ChoosePlanFragment and fills its dependencies. Both
 * onAttach overloads call ensureContext, which builds the wrapping context once, and then inject,
 * which runs at most once, pulling the presenter from the generated component and creating the
 * adapter and table factory directly. generatedComponent builds its FragmentComponentManager
 * lazily under a lock, and getContext and onGetLayoutInflater hand out wrappers bound to this
 * fragment.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import comparison.ComparisonTableAdapter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import di.ApplicationComponent;

/**
 * Hilt base of {@link ChoosePlanFragment}: wraps the fragment context and
 * injects the fragment's members once it is attached.
 */
public abstract class HiltBaseBindingFragment<VB extends binding.ViewBindingHolder> extends fragments.BindingFragment
        implements GeneratedComponentManager<Object> {

    public ha.j hiltContext;
    public boolean injected;
    /**
     * volatile lets the unlocked first check in generatedComponent see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach, when no wrapper exists yet, or when the
        // wrapper's activity is the one being attached.
        com.google.android.gms.internal.play_billing.C_2.W(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    public final void ensureContext() {
        // Runs once; later attaches reuse the wrapper and the injected flag computed here.
        if (hiltContext == null) {
            Context parentContext = super.getContext();
            hiltContext = new ha.j(parentContext, this);
            injected = com.bumptech.glide.d_2.L(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Answers null only before attach, when no platform context exists and the injected flag
        // is still false.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Ib.a_2.r(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Inflated views get a context bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new ha.j(layoutInflater, this));
    }

    public final void inject() {
        // The flag is set first so repeated onAttach calls do nothing; the cast of this means only
        // a ChoosePlanFragment subclass can pass.
        if (!injectionDone) {
            injectionDone = true;
            CreateAccountNavigator createAccountNavigator = (CreateAccountNavigator) generatedComponent();
            ChoosePlanFragment choosePlanFragment = (ChoosePlanFragment) this;
            ApplicationComponent inj = (ApplicationComponent) createAccountNavigator;

            choosePlanFragment.presenter = (ChoosePlanPresenter) inj.presenterProvider.get();

            choosePlanFragment.comparisonTableAdapter = new ComparisonTableAdapter();

            choosePlanFragment.comparisonTableFactory = new ComparisonTableFactory(0);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
