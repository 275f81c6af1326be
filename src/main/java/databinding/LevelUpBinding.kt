package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/** The level-up screen's views that its render sets. */
class LevelUpBinding(val pager: ViewPager2, val heading: TextView, val close: View, val back: View, val next: Button)
