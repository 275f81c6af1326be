/*
 * Declares the onboarding plan screen as an abstract HiltBaseFragment with no view model or
 * binding of its own. It holds only a presenter and the comparison table's adapter and factory,
 * which must be assigned before they are read.
 */
package com.cyriro.android.chooseplan.newscreen

import androidx.lifecycle.ViewModel
import app.hilt.fragment.ChoosePlanPresenter
import app.hilt.fragment.ComparisonTableFactory
import app.hilt.fragment.HiltBaseFragment
import comparison.ComparisonTableAdapter

/** The onboarding choose-plan screen (not in the app yet): what HiltBaseFragment injects into it. */
abstract class OnboardingChoosePlanFragment : HiltBaseFragment<ViewModel, binding.ViewBindingHolder>() {
    lateinit var presenter: ChoosePlanPresenter
    lateinit var comparisonTableAdapter: ComparisonTableAdapter
    lateinit var comparisonTableFactory: ComparisonTableFactory
}
