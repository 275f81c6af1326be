/*
 * Holds the passage label, the button text and icon resources, and an optional passage to show.
 */
package quiz.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ShowPassageState(
    val passageLabel: String,
    @StringRes val buttonTextRes: Int,
    @DrawableRes val buttonIconRes: Int,
    @DrawableRes val buttonCaretIconRes: Int,
    val passageState: PassageState?
)
