/*
 * Passes 3 to ComparisonRow; holds a label and whether top spacing applies.
 */
package comparison

import com.cyriro.android.util.AccessibleText

data class ListSectionHeaderRow(
    val text: AccessibleText,
    val includeSectionSpacing: Boolean
) : ComparisonRow(3)
