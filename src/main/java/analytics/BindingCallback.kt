/*
 * Turns a take-quiz FooterState into the footer buttons' visibility, enabled state, icon, tint and
 * accessibility text. invoke reads each button's part of the state, and the private button helper
 * writes it into the binding, setting visibility through every constraint set of the motion
 * layout.
 */
package analytics

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.databinding.TakeQuizBinding
import app.takequiz.FooterState

/** Renders a part of a screen's view state into its binding; kind 8: the take-quiz footer's buttons. */
class BindingCallback(private val kind: Int, private val binding: Any) : (Any?) -> Any? {
    /**
     * [kind] is never checked here: every value is cast to FooterState and [binding] to
     * TakeQuizBinding, so any other type makes the casts throw.
     */
    override fun invoke(value: Any?): Any? {
        val footer = value as FooterState
        val b = binding as TakeQuizBinding
        // The question of the day has no previous and next buttons; its share button shows instead.
        button(b.takeQuizPreviousQuestion, !footer.previousButtonState.isQotd, footer.previousButtonState.isEnabled)
        // Like previous, next is hidden on the question of the day, but its icon and tint come
        // from the state, so the same view can show a different icon.
        footer.nextButtonState.let {
            button(b.takeQuizNextQuestion, !it.isQotd, it.isEnabled, it.iconRes, it.colorRes)
        }
        // The flag button is always shown; only its enabled state, icon, tint and spoken label
        // change.
        footer.flagButtonState.let {
            button(b.takeQuizFlagQuestion, true, it.isEnabled, it.iconRes, it.colorRes)
            b.takeQuizFlagQuestion.contentDescription = b.rootView.resources.getString(it.textRes)
        }
        // Share is shown only when qotdInfoState exists, and a null state leaves it disabled as
        // well as hidden.
        button(b.takeQuizShare, footer.qotdInfoState != null, footer.qotdInfoState?.isEnabled == true)
        // The community-stats button follows the show-answer state: hidden and disabled when that
        // is null, and its label is set only when there is one to read.
        footer.showAnswerButtonState.let {
            button(b.takeQuizShowCommunityStats, it != null, it?.isEnabled == true)
            if (it != null) b.takeQuizShowCommunityStats.contentDescription = b.rootView.resources.getString(it.textRes)
        }
        // Returns Unit because this runs as an (Any?) -> Any? callback.
        return Unit
    }

    /**
     * Applies one button's state; iconRes and colorRes default to 0, and a 0 leaves the current
     * icon or tint unchanged.
     */
    private fun button(view: ImageView, shown: Boolean, enabled: Boolean, iconRes: Int = 0, colorRes: Int = 0) {
        // The buttons are children of the motion layout, which puts back what its constraint sets hold on each frame.
        val layout = (binding as TakeQuizBinding).layout
        // Setting the visibility on the view alone would be undone on the next frame, so it is
        // written into every constraint set the layout holds.
        layout.constraintSetIds.forEach { layout.getConstraintSet(it).setVisibility(view.id, if (shown) View.VISIBLE else View.GONE) }
        view.isEnabled = enabled
        // A disabled button is drawn at 40% opacity so it looks inactive.
        view.alpha = if (enabled) 1f else 0.4f
        if (iconRes != 0) view.setImageResource(iconRes)
        if (colorRes != 0) view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
    }
}
