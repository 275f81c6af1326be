/*
 * Inflates the stats tab layout and holds its header, gauge, stat, exam-date button and list views
 * as typed fields, looked up once at inflate time.
 */
package app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyriro.android.R
import com.cyriro.android.widget.GaugeView

/** View binding of res/layout/fragment_stats_tab.xml: the header that MultiRoleHandler kind 3 sets, the exam-date button and the list. */
class FragmentStatsTabBinding(
    val root: View,
    val motionLayout: MotionLayout,
    val icon: ImageView,
    val colorBarStart: View,
    val colorBarEnd: View,
    val title: TextView,
    val percentValue: TextView,
    val subtitle: TextView,
    val badge: ImageView,
    val badgeContainer: View,
    val gauge: GaugeView,
    val percentLabel: TextView,
    val primaryStat: TextView,
    val primaryStatContainer: View,
    val secondaryStat: TextView,
    val secondaryStatContainer: View,
    val examDateButton: Button,
    val list: RecyclerView,
) {
    companion object {
        /**
         * attach is passed to the inflater; with true the root is added to parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentStatsTabBinding {
            val root = inflater.inflate(R.layout.fragment_stats_tab, parent, attach)
            // V is inferred from the constructor parameter at each call, so an id whose view has
            // another type fails with a ClassCastException here.
            fun <V : View> v(id: Int) = root.findViewById<V>(id)
            // Arguments follow the constructor's order; a missing id gives null to a non-null
            // parameter, so inflate fails at once rather than later.
            return FragmentStatsTabBinding(root, v(R.id.motionLayout), v(R.id.icon), v(R.id.colorBarStart), v(R.id.colorBarEnd),
                v(R.id.title), v(R.id.percentValue), v(R.id.subtitle), v(R.id.badge), v(R.id.badgeContainer), v(R.id.gauge),
                v(R.id.percentLabel), v(R.id.primaryStat), v(R.id.primaryStatContainer), v(R.id.secondaryStat),
                v(R.id.secondaryStatContainer), v(R.id.examDateButton), v(R.id.list))
        }
    }
}
