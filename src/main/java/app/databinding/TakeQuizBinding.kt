/*
 * Inflates the take-quiz layout and holds its motion layout, page indicator, review toolbar,
 * timer, question controls, grid sheet, paused overlay and background image views. The paused
 * overlay's root and resume button are grouped in PausedOverlay. All lookups run once, in inflate,
 * against the new root.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.cyriro.android.R
import com.cyriro.android.takequiz.questiongridsheet.QuestionGridSheet
import com.cyriro.android.widget.QuestionPageIndicator
import com.cyriro.android.widget.StateLayout
import com.cyriro.android.widget.UrlImageView
import com.google.android.material.button.MaterialButton

/**
 * View binding of res/layout/fragment_take_quiz.xml (also read as the fragment host and the quiz header): the motion
 * layout and its views.
 */
class TakeQuizBinding(
    val rootView: View,
    val layout: MotionLayout,
    val pageIndicator: QuestionPageIndicator,
    val reviewModeToolbar: Toolbar,
    val reviewModeQuestionNumber: TextView,
    val timerText: TextView,
    val timerIcon: ImageView,
    val stateLayout: StateLayout,
    val takeQuizComposeView: ComposeView,
    val takeQuizPreviousQuestion: ImageView,
    val takeQuizNextQuestion: ImageView,
    val takeQuizFlagQuestion: ImageView,
    val takeQuizShare: ImageView,
    val takeQuizShowCommunityStats: ImageView,
    val openQuestionGridSheet: ImageView,
    val questionGridSheet: QuestionGridSheet,
    val pausedOverlay: PausedOverlay,
    val backgroundImageContainer: FrameLayout,
    val backgroundImageView: UrlImageView,
    val takeQuizZoomableImageClose: MaterialButton,
) {
    /** The overlay of a paused mock exam. */
    class PausedOverlay(val root: View, val resumeExam: Button)

    companion object {
        /**
         * attach goes to the inflater; with true the root is added to parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TakeQuizBinding {
            val root = inflater.inflate(R.layout.fragment_take_quiz, parent, attach)
            // V comes from the constructor parameter at each call, so each id must name a view of
            // that field's type or the cast fails.
            fun <V : View> v(id: Int) = root.findViewById<V>(id)
            // Arguments must keep the constructor's order; the motion layout and page indicator
            // use takeQuiz-prefixed ids, and PausedOverlay is built from two lookups in place. A
            // missing id gives null to a non-null parameter and fails here.
            return TakeQuizBinding(root, v(R.id.takeQuizMotionLayout), v(R.id.takeQuizPageIndicator), v(R.id.reviewModeToolbar),
                v(R.id.reviewModeQuestionNumber), v(R.id.timerText), v(R.id.timerIcon), v(R.id.stateLayout),
                v(R.id.takeQuizComposeView), v(R.id.takeQuizPreviousQuestion), v(R.id.takeQuizNextQuestion),
                v(R.id.takeQuizFlagQuestion), v(R.id.takeQuizShare), v(R.id.takeQuizShowCommunityStats),
                v(R.id.openQuestionGridSheet), v(R.id.questionGridSheet), PausedOverlay(v(R.id.pausedOverlay), v(R.id.resumeExam)),
                v(R.id.backgroundImageContainer), v(R.id.backgroundImageView), v(R.id.takeQuizZoomableImageClose))
        }
    }
}
