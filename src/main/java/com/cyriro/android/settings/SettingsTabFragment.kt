/*
 * Renders the settings tab from the SettingsTabViewState values that a view model from the DI
 * graph emits. onViewCreated subscribes to the view model's effects on the main thread, onResume
 * asks for a refresh, and onDestroyView drops the subscription and the binding. render rewrites
 * every view from the state, rebuilds the item rows as TextViews and hands the study-plan card to
 * renderStudyPlan. Taps on rows and on the plan button go through open. There ActionDispatcher
 * kind 12 turns an item id into a destination, which is navigated to or opened in the browser.
 */
package com.cyriro.android.settings

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.databinding.SettingsTabBinding
import app.di.ViewModelCImpl
import app.datastore.NavigationSource
import app.datastore.ReferralSource
import app.launch.support.ActionDispatcher
import app.settings.SettingsItemRow
import app.settings.SettingsTabViewModel
import app.settings.SettingsTabViewState
import app.settings.StudyPlanMessage
import app.settings.StudyPlanPrompt
import app.settings.StudyPlanRenewal
import app.settings.StudyPlanSubscribed
import app.util.BrowserUtil
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.api.UtmParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import settingsmenu.ChoosePlan
import settingsmenu.Feedback
import settingsmenu.HelpCenter
import settingsmenu.OpenUrl
import settingsmenu.PrivacyPolicy
import settingsmenu.SaveForLater
import settingsmenu.TermsOfUse
import app.util.LinkUtil

/** The settings tab: welcome, the selected exam's card, the study-plan card, the item rows and the footer. */
class SettingsTabFragment : Fragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView, and render returns early when
     * it is null, so a late emission does nothing.
     */
    var binding: SettingsTabBinding? = null
    /**
     * It holds the effects subscription. clear, not dispose, is used so the same container can
     * take a new subscription when the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * viewModels scopes the instance to this fragment, so the initializer runs once and the view
     * model outlives view recreation and configuration changes.
     */
    val viewModel: SettingsTabViewModel by viewModels {
        viewModelFactory {
            // createSavedStateHandle has to be called inside the initializer, where the
            // CreationExtras it reads are available.
            initializer {
                // The DI graph's view model 13 (app.di.SwitchingProvider).
                ViewModelCImpl((requireActivity().application as ContainerApplication).singletonComponent, createSavedStateHandle())
                    .get<SettingsTabViewModel>(13)
            }
        }
    }

    /**
     * The view is inflated without attaching it (false) because the fragment manager adds it to
     * the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings_tab, container, false).also { binding = SettingsTabBinding(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // render touches views, so emissions are moved to the main thread, and the subscription
        // lives until onDestroyView.
        disposables.add(viewModel.effects.observeOn(AndroidSchedulers.mainThread()).subscribe(::render))
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs on every resume rather than once, so the tab reflects changes made
        // while another screen was in front.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Clearing happens before binding is nulled, so no emission renders into a view that is
        // being torn down.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * Every call overwrites all the views, so only the given state decides what is shown.
     */
    fun render(state: SettingsTabViewState) {
        val binding = binding ?: return
        binding.welcomeTitle.text = state.titleText
        binding.welcomeTitle.maxLines = state.titleMaxLines
        binding.welcomeSubtitle.text = state.subtitleText
        binding.welcomeSubtitle.visibility = state.subtitleVisibility
        val exam = state.examCardRow
        binding.examTitle.text = exam.examTitleText
        binding.examUpdateAvailable.text = exam.examUpdateAvailableText
        binding.examUpdateAvailable.isVisible = exam.isExamOutdated
        com.bumptech.glide.d_2.S(binding.examBookmarks, exam.bookmarksText)
        binding.examLastUpdated.text = exam.lastUpdatedText
        binding.examLastUpdated.isVisible = exam.lastUpdatedVisibility
        renderStudyPlan(binding, state)
        // The rows are rebuilt from scratch; without removeAllViews, every emission would append
        // another full set.
        binding.settingsItems.removeAllViews()
        // Rows that are not SettingsItemRow are skipped and produce no view.
        state.itemRows.filterIsInstance<SettingsItemRow>().forEach { row ->
            binding.settingsItems.addView(TextView(requireContext()).apply {
                // The row id becomes the view id and is what open passes, unchanged, to kind 12.
                id = row.id
                setText(row.text)
                setCompoundDrawablesRelativeWithIntrinsicBounds(row.icon, 0, 0, 0)
                // These values are pixels, not dp: for example, 16 px is 8 dp on a screen with
                // density 2.0.
                compoundDrawablePadding = 16
                setPadding(0, 24, 0, 24)
                setOnClickListener { open(row.id) }
            })
        }
        binding.footer.text = state.footerRow.text
    }

    /**
     * The card's shared views are reset first: the button is hidden and the description takes the
     * footer's colour. That way a branch that sets neither does not keep the previous card type's
     * button or colour.
     */
    private fun renderStudyPlan(binding: SettingsTabBinding, state: SettingsTabViewState) {
        val card = state.studyPlanCardRow
        // A null card hides the whole card, and the when below leaves the texts as they were.
        binding.studyPlanCard.isVisible = card != null
        binding.studyPlanButton.isVisible = false
        binding.studyPlanDescription.setTextColor(binding.footer.currentTextColor)
        when (card) {
            is StudyPlanRenewal -> {
                binding.studyPlanTitle.text = card.titleText
                binding.studyPlanDescription.text = card.descriptionText
                // descriptionColor is a colour resource id, resolved against the current context's
                // theme.
                binding.studyPlanDescription.setTextColor(ContextCompat.getColor(requireContext(), card.descriptionColor))
                binding.studyPlanButton.setText(card.buttonText)
                // Only Renewal decides its own button's visibility; Prompt and Message keep the
                // button hidden as set above.
                binding.studyPlanButton.isVisible = card.isButtonVisible
            }
            is StudyPlanPrompt -> {
                binding.studyPlanTitle.text = card.titleText
                binding.studyPlanDescription.text = card.descriptionText
            }
            is StudyPlanMessage -> {
                binding.studyPlanTitle.text = card.titleText
                binding.studyPlanDescription.text = card.descriptionText
            }
            is StudyPlanSubscribed -> {
                binding.studyPlanTitle.text = card.availablePlanExamTitleText
                // Empty parts are dropped before joining, so there is no stray newline: for
                // example, "" and "Plan B" give "Plan B".
                binding.studyPlanDescription.text = listOf(card.contentText, card.availablePlanDescriptionText)
                    .filter { it.isNotEmpty() }.joinToString("\n")
                binding.studyPlanButton.setText(card.buttonText)
                binding.studyPlanButton.isVisible = true
            }
            null -> Unit
        }
        // The listener is set for every card type, and it sends the manage-subscription id through
        // the same open path as the item rows.
        binding.studyPlanButton.setOnClickListener { open(R.id.menu_manageSubscription) }
    }

    /** An item row leads where ActionDispatcher kind 12 says. */
    fun open(itemId: Int) {
        // Kind 12 maps the id to a destination. ChoosePlan and OpenUrl carry data, the others are
        // objects matched by equality, and any other result, null included, is ignored.
        when (val destination = ActionDispatcher(12, viewModel).apply(itemId)) {
            is ChoosePlan -> findNavController().navigate(R.id.choosePlanFragment, bundleOf("Params" to destination.params))
            is OpenUrl -> BrowserUtil(requireContext()).open(destination.url)
            // Feedback opens the messenger through the application's analytics object rather than
            // through a screen in the graph.
            Feedback -> (requireActivity().application as ContainerApplication).analytics.openIntercomMessenger()
            HelpCenter -> BrowserUtil(requireContext()).open("https://help.studyguide.example/en/")
            // openSite adds UTM parameters with APP_SETTINGS as the referral and the given source,
            // so each page records which settings item opened it.
            PrivacyPolicy -> openSite("privacy-policy", NavigationSource.PRIVACY_POLICY_SETTINGS)
            TermsOfUse -> openSite("terms-of-use", NavigationSource.TERMS_SETTINGS)
            // Navigates to the create-account screen without arguments.
            SaveForLater -> findNavController().navigate(R.id.createAccountFragment)
            else -> Unit
        }
    }

    /** A page of the app's site, with the settings' UTM parameters, as kind 12 builds the e-mail preference centre's. */
    private fun openSite(page: String, source: NavigationSource) = BrowserUtil(requireContext()).open(
        LinkUtil.addUtmParameters(Uri.parse("https://www.studyhub.example/$page/"), UtmParams(ReferralSource.APP_SETTINGS, source)).toString()
    )
}
