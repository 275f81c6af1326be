package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/** View binding of the take-quiz header: the timer, the review-mode toolbar and its question number. */
class QuizHeaderBinding(
    val root: View,
    val timerText: TextView,
    val timerIcon: ImageView,
    val toolbar: Toolbar,
    val reviewModeQuestionNumber: TextView,
)
