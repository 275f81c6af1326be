/*
 * One class serves as an Rx consumer, an Rx function, a status destination and a child-list
 * helper. It picks its behaviour from the integer kind and casts target to whatever that behaviour
 * needs. Both fields are fixed at construction, so a wrong target type shows up only later, as a
 * ClassCastException inside the method that is called. On the presenter-driven path through
 * accept(value), kinds 0, 1, 2, 4 and 5 update a view, navigate or reduce state, and every other
 * kind opens the main screen. The pointer, tick and describe methods instead treat target as the
 * X.g_2 list set up by the one-argument constructor.
 */
package app.createaccount

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.core.ComponentFactory
import app.legacypurchase.PurchaseReducer
import app.legacypurchase.PurchaseStateBundle
import app.legacypurchase.PurchaseTexts
import app.logging.DestinationFactory
import app.logging.LogEntry
import app.logging.StatusKind
import app.login.LoginPresenter
import app.login.LoginViewModel
import app.navigation.Router
import app.takequiz.TakeQuizPresenter
import app.takequiz.TakeQuizViewState
import app.ui.KeyboardUtils
import com.cyriro.android.R
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.authentication.createaccount.CreateAccountFragment
import com.cyriro.android.authentication.legacypurchase.LegacyPurchaseFragment
import com.cyriro.android.launch.LaunchActivity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Shared callback used by several screens; [kind] selects what it does with [target].
open class CreateAccountObserver : Consumer<Any>, DestinationFactory, Function<ParseUser, Any> {
    val kind: Int
    val target: Any

    /**
     * Used when the caller already has the object that the chosen kind will cast to.
     */
    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 6 gets its target from ComponentFactory; any other kind gets a new X.g_2 made from
        // a 16-slot y0.g_2 array, which the list methods below rely on.
        target = when (kind) {
            6 -> ComponentFactory.create()
            else -> X.g_2(arrayOfNulls<y0.g_2>(16))
        }
    }

    // Lets every child handle the event; true if any of them did.
    fun accept(pointers: u.j, coordinates: B0.r_2, event: p5.o_2, isInBounds: Boolean): Boolean {
        // This cast works only when target came from the one-argument constructor with a kind
        // other than 6.
        val children = target as X.g_2<*>
        val size = children.I
        var handled = false
        // The guard is needed because a do-while runs its body once even when size is 0.
        if (size > 0) {
            val content = children.G
            var index = 0
            handled = false
            do {
                // The child's call comes before ||, so every child runs even after an earlier one
                // returned true; swapping the operands would skip the remaining children once
                // handled is true.
                handled = (content[index] as y0.g_2).a(pointers, coordinates, event, isInBounds) || handled
            } while (++index < size)
        }
        return handled
    }

    override fun apply(user: ParseUser): Any {
        // The incoming user is ignored and the current user is read from the view model's data
        // store instead; !! throws if it is null.
        return (target as LoginViewModel).dataStore.currentUser!!
    }

    override fun dispatchStatus(status: LogEntry) {
        val router = target as Router
        val message = status.message
        // Status codes other than these three are dropped without any router call.
        when (status.code) {
            StatusKind.OK -> router.onSuccess(message)
            StatusKind.IN_PROGRESS -> router.onLoading(message)
            StatusKind.FAILED -> router.onRetry(message)
            else -> {}
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The emitted value is unused; binding!! throws if the fragment's view binding has
                // already been cleared.
                val button = (target as CreateAccountFragment).binding!!.submit
                KeyboardUtils.dismissKeyboard(button)
            }

            // The presenter's navigator is typed as LaunchView, so any implementation other than
            // LaunchActivity throws here.
            1 -> {
                ((target as CreateAccountPresenter).navigator as LaunchActivity).navController.navigateUp()
            }

            2 -> {
                // Expects a Pair of a TakeQuizViewState and the list of completed question
                // serials.
                val pair = value as Pair<*, *>
                val fragment = (target as TakeQuizPresenter).view
                val takeQuizViewState = pair.first as TakeQuizViewState
                @Suppress("UNCHECKED_CAST")
                val completedQuestionSerials = pair.second as List<String>
                val indicator = fragment.binding!!.pageIndicator
                val previousCount = indicator.questionCount
                val questions = takeQuizViewState.questionViewStates
                // The comparison must happen before questionCount is overwritten, or a change
                // would never be seen. Example: 5 old indicators and 6 questions rebuilds all six,
                // while 6 and 6 only refreshes the existing ones.
                val countChanged = previousCount != questions.size
                indicator.currentIndex = takeQuizViewState.viewPagerCurrentItem
                indicator.questionCount = questions.size
                indicator.questions = questions
                indicator.completedQuestionSerials = completedQuestionSerials
                if (countChanged) {
                    // The number of questions changed, so the indicators are built again.
                    indicator.removeAllViews()
                    val count = indicator.questionCount
                    val currentIndex = indicator.currentIndex
                    for (index in 0 until count) {
                        val imageView = ImageView(indicator.context)
                        imageView.setImageResource(R.drawable.ic_page_indicator)
                        indicator.updateIndicator(imageView, index, currentIndex)
                        val params: ViewGroup.MarginLayoutParams =
                            LinearLayout.LayoutParams(0, indicator.indicatorHeight, 1.0f)
                        // Zero width with weight 1 splits the row equally; only the first
                        // indicator has no start margin, so three questions give margins 0,
                        // spacing, spacing.
                        params.marginStart = if (index != 0) indicator.indicatorSpacing else 0
                        imageView.layoutParams = params
                        indicator.addView(imageView)
                    }
                } else {
                    // No views are added or removed here; each existing child is passed to
                    // updateIndicator with the new current index.
                    val currentIndex = indicator.currentIndex
                    for (index in 0 until indicator.childCount) {
                        val child = indicator.getChildAt(index)
                        indicator.updateIndicator(child as ImageView, index, currentIndex)
                    }
                }
            }

            4 -> {
                // Each of the five texts is copied to its own view on the purchase screen.
                val texts = value as PurchaseTexts
                val binding = (target as LegacyPurchaseFragment).binding!!
                binding.titleText.text = texts.title
                binding.subtitleText.text = texts.subtitle
                binding.bodyText.text = texts.body
                binding.footerText.text = texts.footer
                binding.captionText.text = texts.caption
            }

            // The value must be a PurchaseStateBundle, and the reducer's result is not used.
            5 -> {
                (target as PurchaseReducer).reduce(value as PurchaseStateBundle)
            }

            else -> {
                ((target as LoginPresenter).navigator as LaunchActivity).openMainScreen(null)
            }
        }
    }

    // Drops the children that no longer track any pointer.
    fun tick(event: p5.o_2) {
        val children = target as X.g_2<*>
        // Walking from the last index down keeps the indices not yet visited valid when the entry
        // at index is dropped.
        for (index in children.I - 1 downTo 0) {
            if ((children.G[index] as y0.g_2).J.a == 0) {
                children.o(index)
            }
        }
    }

    // Removes detached children and lets the attached ones do the same.
    fun describe() {
        var index = 0
        while (true) {
            val children = target as X.g_2<*>
            // The bound is checked again on each pass because dropping a child shortens the list.
            if (index >= children.I) {
                return
            }
            val child = children.G[index] as y0.g_2
            // After a drop, index is not advanced, so the child that moved into this slot is
            // checked next.
            if (!child.I.S) {
                children.o(index)
                child.f()
                continue
            }
            index++
            child.e()
        }
    }
}
