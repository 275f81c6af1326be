/*
 * Hosts the create-account screen and wires its view model and presenter once the view exists.
 * onCreateView inflates the binding and keeps it. onViewCreated builds the view model and
 * presenter from the application's shared objects and subscribes the presenter to the view model.
 * onDestroyView disposes that subscription before it drops the binding.
 */
package com.cyriro.android.authentication.createaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.createaccount.CreateAccountPresenter
import app.createaccount.CreateAccountViewModel
import app.createaccount.CreateAccountViewState
import app.createaccount.LaunchView
import app.createaccount.ScreenOwner
import app.databinding.CreateAccountBinding
import app.datastore.OnboardingStore
import app.datastore.OnboardingSubmitter
import app.dispatch5.MultiHandler
import app.examselection.ExamSelectionPathHelper
import com.cyriro.android.ContainerApplication

/** The create-account screen: an email field and a submit button. */
class CreateAccountFragment : Fragment(), ScreenOwner {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: CreateAccountBinding? = null
    lateinit var viewModel: CreateAccountViewModel
    lateinit var presenter: CreateAccountPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CreateAccountBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's application must be ContainerApplication, or this cast throws.
        val app = requireActivity().application as ContainerApplication
        viewModel = CreateAccountViewModel(this, app.userDatastore, OnboardingStore(requireContext()), resources)
        // The hosting activity must implement LaunchView for this cast to succeed.
        presenter = CreateAccountPresenter(this, requireActivity() as LaunchView, app.analytics,
            OnboardingSubmitter(app.userDatastore, app.analytics, app.selectedExamData), ExamSelectionPathHelper(app.userDatastore))
        // Runs after both lateinit fields are assigned; reading either one before onViewCreated
        // throws.
        presenter.subscribe(viewModel)
    }

    override fun onDestroyView() {
        // Disposes while the view model still exists, before the binding is released.
        presenter.disposeOnDestroy(viewModel)
        binding = null
        super.onDestroyView()
    }

    /** Shows the state of the submission: loading, locked controls and the error, if any. */
    fun showSubmitAttempt(state: CreateAccountViewState) = MultiHandler(16, this).accept(state)
}
