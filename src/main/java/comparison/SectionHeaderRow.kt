/*
 * Passes 0 to ComparisonRow; holds a label and whether top spacing applies.
 */
package comparison

import com.cyriro.android.util.AccessibleText

data class SectionHeaderRow(
    val text: AccessibleText,
    val includeSectionSpacing: Boolean
) : ComparisonRow(0)
