package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.cyriro.android.widget.GaugeView

/** The progress header's views that its render sets. */
class ProgressBinding(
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
)
