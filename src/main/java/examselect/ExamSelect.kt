/*
 * Describes the exam selection screen and drives its page slides and header fades. ExamState is
 * one snapshot of what the screen draws, and its page chooses between the exam list and the
 * version list. The listeners are attached to animators. A view coming in becomes visible when its
 * animation starts, and a view going out is hidden when its animation ends, so each view is on
 * screen for its whole animation.
 */
package examselect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import quiz.state.ExamListBinding

/** A list the exam selection shows. */
data class ListState(val items: List<Any>)

/** The exam selection's pages. */
enum class ExamPage { EXAMS, VERSIONS }

/** What the exam selection shows. */
data class ExamState(
    val exams: ListState,
    val versions: ListState,
    val title: String,
    val imageRes: Int,
    val nextVisible: Boolean,
    val nextEnabled: Boolean,
    val nextText: String,
    val nextLoading: Boolean,
    val page: ExamPage,
    val showHeader: Boolean,
    val closeVisible: Boolean,
    val closeEnabled: Boolean,
    val backVisible: Boolean,
    val backEnabled: Boolean,
    val selection: Any?,
)

/** The exam selection's presenter: its two lists' adapters, its binding and the current [selection]. */
class ExamPresenter(val examAdapter: ListAdapter<Any, *>, val versionAdapter: ListAdapter<Any, *>, val binding: Any) {
    /**
     * Null until a selection is set.
     */
    var selection: Any? = null
}

/**
 * Ends a page slide or header fade: [kind] 0 and 4 show the version and exam lists as they start sliding in,
 * 1 and 5 hide the exam and version lists once slid out; 2 shows the header as it fades in, 3 hides it faded out.
 */
class AnimationEndListener(val binding: ExamListBinding, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            // The list becomes visible before the first frame, so it is drawn while it slides in.
            // Kinds 1, 3 and 5 do nothing when the animation starts.
            0 -> binding.versionList.visibility = View.VISIBLE
            4 -> binding.examList.visibility = View.VISIBLE
            2 -> binding.header.root.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // GONE rather than INVISIBLE, so a list that has slid out no longer takes layout
            // space. Kinds 0, 2 and 4 do nothing when the animation ends.
            1 -> binding.examList.visibility = View.GONE
            5 -> binding.versionList.visibility = View.GONE
            3 -> binding.header.root.visibility = View.GONE
        }
    }
}

/** Leaves the header at full ([kind] 0) or no ([kind] 1) opacity once a fade of [state]'s header ends. */
class AlphaListener(val state: ExamState, val binding: ExamListBinding, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Any kind other than 0 leaves the header transparent, so an unknown kind ends like a fade
        // out.
        binding.header.root.alpha = if (kind == 0) 1f else 0f
    }
}
