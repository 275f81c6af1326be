/*
 * Models the level-up screen: one row per subject with its progress and level badges, the order of
 * the rows, the pager's view state, and the fragment's adapter hook.
 */
package levelup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import badges.LevelBadge
import com.cyriro.android.api.common.LevelUpProgress
import com.cyriro.android.api.common.SubjectWithLevels
import com.cyriro.android.util.AccessibleText

/** One subject's row of the level-up screen: the subject, its progress and a badge for each level. */
data class SubjectLevelRow(val level: SubjectWithLevels, val progress: LevelUpProgress, val badges: List<LevelBadge>)

data class LevelUpContent(val rows: List<SubjectLevelRow>)

/** The order of the level-up rows: by subject id. */
class SubjectOrder : Comparator<SubjectWithLevels> {
    /**
     * Compares by subjectId with compareValues. Equal ids give 0, so a stable sort keeps such rows
     * in their input order.
     */
    override fun compare(a: SubjectWithLevels, b: SubjectWithLevels) = compareValues(a.subjectId, b.subjectId)
}

data class LevelUpViewState(
    val items: List<Any>,
    val page: Int,
    val heading: AccessibleText,
    val showHeading: Boolean,
    val canGoBack: Boolean,
    val nextEnabled: Boolean,
    val nextLabel: CharSequence,
)

/** The level-up screen: its pager's adapter and its views. */
abstract class LevelUpFragment : Fragment() {
    /**
     * Starts null.
     */
    var binding: Any? = null

    /**
     * Each subclass supplies the adapter for the pager's pages.
     */
    abstract fun pagerAdapter(): ListAdapter<Any, *>
}
