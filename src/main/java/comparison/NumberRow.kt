/*
 * Passes 2 to ComparisonRow; holds a label and free and premium strings.
 */
package comparison

import com.cyriro.android.util.AccessibleText

data class NumberRow(
    val text: AccessibleText,
    val freeNumberText: String,
    val premiumNumberText: String
) : ComparisonRow(2)
