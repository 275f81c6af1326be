/*
 * Passes 4 to ComparisonRow; holds a label and a start-edge drawable resource.
 */
package comparison

import androidx.annotation.DrawableRes
import com.cyriro.android.util.AccessibleText

data class ListFeatureRow(
    val text: AccessibleText,
    @DrawableRes val iconRes: Int
) : ComparisonRow(4)
