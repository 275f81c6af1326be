package app.work.state

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView

/** The view binding of a comparison row with one label: the section header and the list feature rows. */
class HeaderRowBinding(val root: ConstraintLayout, @Suppress("UNUSED_PARAMETER") kind: Int, val text: TextView)

/** The view binding of a comparison number row: the label and the free and premium numbers. */
class NumberRowBinding(
    val root: ConstraintLayout,
    val freeNumber: TextView,
    val premiumNumber: TextView,
    val text: TextView,
    @Suppress("UNUSED_PARAMETER") kind: Int
)
