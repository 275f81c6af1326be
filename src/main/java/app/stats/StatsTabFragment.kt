/*
 * Builds the stats tab. The fragment inflates its layout, gets view model 5 from the DI graph,
 * attaches the list adapter and creates a presenter. It then ties the presenter's subscriptions to
 * the lifecycle: subscribe once the view exists, subscribe again on resume, dispose on pause and
 * when the view is destroyed. The adapter creates plain views by row type and publishes quiz,
 * upgrade and study-activity clicks through subjects. The collapse toggle is each header click
 * mapped to the negation of the current state.
 */
package app.stats

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chooseplan.ChoosePlanSheetUtil
import app.common.FragmentStatsTabBinding
import app.di.ViewModelCImpl
import app.progress.ProgressViewModel
import app.util.BrowserUtil
import app.util.DatePickerDialogUtil
import app.util.LinkSpan
import app.util.LinkSpanHandler
import app.util.SimpleDialogUtil
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.launch.LaunchActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The stats tab: the user's scores and exam date in the header, the study activity and the offer to upgrade below. */
class StatsTabFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold on to a dead
     * view.
     */
    var binding: Any? = null
    /**
     * All three are assigned in onViewCreated, and reading any of them before that throws.
     */
    lateinit var viewModel: ProgressViewModel
    lateinit var presenter: StatsTabPresenter
    lateinit var adapter: StatsTabAdapter

    /** A click on the study activity's header collapses it, or opens it again. */
    val onStudyActivityIsCollapsed: Observable<Boolean>
        get() = adapter.studyActivityClicks.map { !viewModel.currentState().studyActivityIsCollapsed }

    /**
     * attachToParent is false because the fragment manager adds the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentStatsTabBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both casts assume these concrete classes, and any other application or host activity
        // throws ClassCastException.
        val app = requireActivity().application as ContainerApplication
        val activity = requireActivity() as LaunchActivity
        // The DI graph's view model 5 (app.di.SwitchingProvider).
        viewModel = ViewModelCImpl(app.singletonComponent, SavedStateHandle()).get(5)
        adapter = StatsTabAdapter(viewModel.linkSpanHandler)
        (binding as FragmentStatsTabBinding).list.adapter = adapter
        presenter = StatsTabPresenter(this, activity, app.analytics, resources, DatePickerDialogUtil(requireContext()),
            SimpleDialogUtil(childFragmentManager), ChoosePlanSheetUtil(activity), BrowserUtil(requireContext()))
        presenter.subscribe(viewModel)
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeOnResume(viewModel)
    }

    override fun onPause() {
        // Disposed before super.onPause, the reverse of onResume, where subscribing comes after
        // super.
        presenter.disposeOnPause(viewModel)
        super.onPause()
    }

    override fun onDestroyView() {
        // Subscriptions end while binding is still set, and only then is binding cleared.
        presenter.disposeOnDestroy(viewModel)
        binding = null
        super.onDestroyView()
    }
}

/** The stats list: study activity header, history dates, quizzes and footer, and the upgrade offer. */
class StatsTabAdapter(val linkSpanHandler: LinkSpanHandler) : ListAdapter<StatsTabRow, StatsTabAdapter.Holder>(DIFF) {
    /**
     * PublishSubject does not replay, so a click made before anything subscribes is lost.
     */
    val quizClicks: PublishSubject<Quiz> = PublishSubject.create()
    val upgradeClicks: PublishSubject<Unit> = PublishSubject.create()
    val studyActivityClicks: PublishSubject<Unit> = PublishSubject.create()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val view = when (viewType) {
            4 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The listener only emits Unit; the collapsed state is read later, at emission
                // time, by onStudyActivityIsCollapsed.
                addView(TextView(context).apply { setOnClickListener { studyActivityClicks.onNext(Unit) } })
                val link = context.getString(R.string.stats_missed_questions_link)
                addView(TextView(context).apply {
                    text = SpannableString(link).apply {
                        // The span covers the whole string, from 0 to its length, and
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading to text inserted at
                        // either end.
                        setSpan(linkSpanHandler.span(LinkSpan.MISSED_QUESTIONS_LOGIC), 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    movementMethod = LinkMovementMethod.getInstance()
                })
            }
            8 -> Button(context).apply { setText(R.string.stats_upgrade) }
            else -> TextView(context)
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        return Holder(view.apply { layoutParams = RecyclerView.LayoutParams(-1, -2) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        // Each cast relies on the view created for the row's viewType, so a row whose class and
        // type disagree throws; rows not listed stay unbound.
        when (val row = getItem(position)) {
            is StudyActivityHeaderRow -> ((view as ViewGroup).getChildAt(0) as TextView)
                .setText(if (row.isCollapsed) R.string.stats_study_activity_collapsed else R.string.stats_study_activity)
            is QuizHistoryDateRow -> (view as TextView).text = row.dateText
            is QuizHistoryQuizRow -> (view as TextView).apply { text = row.text; setOnClickListener { quizClicks.onNext(row.quiz) } }
            is QuizHistoryFooterRow -> (view as TextView).text = row.text
            // UpgradeRow is an object, so it is matched by equality rather than by is.
            UpgradeRow -> view.setOnClickListener { upgradeClicks.onNext(Unit) }
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<StatsTabRow>() {
            // Both checks use data-class equality, so when any field changes DiffUtil treats the
            // row as removed and inserted, not updated.
            override fun areItemsTheSame(a: StatsTabRow, b: StatsTabRow) = a == b
            override fun areContentsTheSame(a: StatsTabRow, b: StatsTabRow) = a == b
        }
    }
}
