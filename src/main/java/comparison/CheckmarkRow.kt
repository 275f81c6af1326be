/*
 * Passes 1 to ComparisonRow; holds a label and the free-column checkmark visibility.
 */
package comparison

import com.cyriro.android.util.AccessibleText

data class CheckmarkRow(
    val text: AccessibleText,
    val freeCheckmarkIsVisible: Boolean
) : ComparisonRow(1)
