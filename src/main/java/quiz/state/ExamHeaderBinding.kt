package quiz.state

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The view binding of a comparison checkmark row: the label and the free column's checkmark. */
class ExamHeaderBinding(
    val root: ConstraintLayout,
    val freeCheckmark: ImageView,
    val text: TextView,
    @Suppress("UNUSED_PARAMETER") kind: Int
)
