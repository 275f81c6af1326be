// Stands in for the shrunk androidx ConstraintSet: the real ConstraintSet, with r as setVisibility.
package m1

import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.r(viewId: Int, visibility: Int) = setVisibility(viewId, visibility)
