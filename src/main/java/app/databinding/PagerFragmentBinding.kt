package app.databinding

import androidx.viewpager2.widget.ViewPager2

/** View binding of a paged screen. */
class PagerFragmentBinding(val viewPager: ViewPager2)
