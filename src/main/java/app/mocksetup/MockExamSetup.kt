/*
 * Types of the mock-exam setup dialog: a base dialog with its binding and callbacks, its view
 * model and presenter, the actions the presenter handles, and small pager states.
 */
package app.mocksetup

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.MockExamSetupEvent
import app.databinding.MockExamSetupBinding
import app.util.SimpleDialogUtil

/** The mock-exam setup dialog: a pager of setup pages. */
abstract class SetupDialog : DialogFragment() {
    var binding: MockExamSetupBinding? = null
    /**
     * These callbacks are optional hooks; null means no one listens.
     */
    var onOpenSetup: ((MockExamSetupEvent) -> Unit)? = null
    var onResult: ((Any?) -> Unit)? = null

    /**
     * Subclasses supply the pager's adapter and the view model.
     */
    abstract fun pagerAdapter(): RecyclerView.Adapter<*>

    abstract fun viewModel(): SetupViewModel
}

/** The setup dialog's view model: told of each page shown. */
interface SetupViewModel {
    /**
     * pageKey names the page that was just shown.
     */
    fun onPageShown(pageKey: String)
}

/** Carries out the setup dialog's actions. */
class SetupPresenter(val dialog: SetupDialog, val host: Context, val dialogPresenter: SimpleDialogUtil)

/** What the setup dialog's presenter is asked to do. */
sealed class SetupAction

/**
 * Each action without arguments exists as a single INSTANCE. The private constructor prevents any
 * others, so matching against INSTANCE by identity works.
 */
class PreviousAction private constructor() : SetupAction() {
    companion object { @JvmField val INSTANCE = PreviousAction() }
}

class NextAction private constructor() : SetupAction() {
    companion object { @JvmField val INSTANCE = NextAction() }
}

class StartMockAction private constructor() : SetupAction() {
    companion object { @JvmField val INSTANCE = StartMockAction() }
}

class ShowErrorAction private constructor() : SetupAction() {
    companion object { @JvmField val INSTANCE = ShowErrorAction() }
}

class NoOpAction private constructor() : SetupAction() {
    companion object { @JvmField val INSTANCE = NoOpAction() }
}

/** The setup ends with [result]. */
data class FinishAction(val result: Any?) : SetupAction()

/** The pager's page. */
data class IndexState(val index: Int)

/** The pager moved to page [index]. */
data class PageChange(val index: Int)

/** Whether the pager is on its last page. */
data class LastPageState(val isLast: Boolean)
