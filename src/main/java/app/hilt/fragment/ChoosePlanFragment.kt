/*
 * Shows the plan comparison table and lets the user show or hide it. onCreateView builds the
 * binding by hand, and onViewCreated fills the table from the factory. Toggle clicks go through a
 * MultiActionHandler to the presenter, and the presenter's state stream is mirrored onto the
 * views. onDestroyView stops that stream.
 */
package app.hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.work.state.MultiActionHandler
import com.cyriro.android.R
import comparison.ComparisonTableAdapter
import io.reactivex.rxjava3.disposables.Disposable

/** The choose-plan screen's view binding: the comparison table and the button that shows or hides it. */
class ChoosePlanBinding(private val root: View, val comparisonTable: RecyclerView, val comparisonToggle: Button) :
    binding.ViewBindingHolder {
    override fun getRoot(): View = root
}

/** The injector that HiltBaseBindingFragment casts the fragment component to, for [ChoosePlanFragment]. */
interface CreateAccountNavigator

/** The injector that HiltBaseFragment casts the fragment component to, for the onboarding choose-plan fragment. */
interface ChoosePlanComponent

/**
 * The choose-plan screen (the destination the create-account, stats and settings screens open with ChoosePlanParams):
 * the free-against-premium comparison table, shown or hidden through the presenter.
 */
class ChoosePlanFragment : HiltBaseBindingFragment<ChoosePlanBinding>() {
    /**
     * These three are set from outside before onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ChoosePlanPresenter
    lateinit var comparisonTableAdapter: ComparisonTableAdapter
    lateinit var comparisonTableFactory: ComparisonTableFactory
    /**
     * Holds the state subscription so that onDestroyView can dispose it, which stops updates
     * reaching views that are gone.
     */
    private var states: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_choose_plan, container, false)
        // The binding is stored on the delegate here because onViewCreated reads it back.
        bindingDelegate.binding = ChoosePlanBinding(view, view.findViewById(R.id.comparisonTable), view.findViewById(R.id.comparisonToggle))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is exposed with a wider type, hence the cast to this screen's binding.
        val binding = binding as ChoosePlanBinding
        binding.comparisonTable.layoutManager = LinearLayoutManager(view.context)
        binding.comparisonTable.adapter = comparisonTableAdapter
        // The rows are built once per view; only the table's visibility changes after this.
        comparisonTableAdapter.submitList(comparisonTableFactory.create(resources))
        val actions = MultiActionHandler(14, presenter)
        binding.comparisonToggle.setOnClickListener {
            // The new value is the opposite of the presenter's state read at click time, so each
            // click flips it: shown becomes hidden and hidden becomes shown.
            actions.accept(SetComparisonTableIsVisible(!presenter.stateFlow().comparisonTableIsVisible))
        }
        // The BehaviorSubject replays its current state on subscribe, so the table and the label
        // are right before any click.
        states = presenter.states.subscribe { state ->
            binding.comparisonTable.isVisible = state.comparisonTableIsVisible
            // While the table is shown the button offers to hide it, and while it is hidden the
            // button offers to show it.
            binding.comparisonToggle.setText(if (state.comparisonTableIsVisible) R.string.comparison_hide else R.string.comparison_show)
        }
    }

    override fun onDestroyView() {
        // Disposed before super so that no emission touches the binding after the view is torn
        // down.
        states?.dispose()
        super.onDestroyView()
    }
}
