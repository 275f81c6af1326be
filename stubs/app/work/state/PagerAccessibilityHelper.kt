// Stands in for ViewPager2's accessibility provider: the pager it moves.
package app.work.state

import androidx.viewpager2.widget.ViewPager2

class PagerAccessibilityHelper(val pager: ViewPager2)
