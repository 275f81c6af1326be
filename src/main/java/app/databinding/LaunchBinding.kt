/*
 * Finds the offline banner in an activity whose content view is already set; a missing id fails in
 * bind.
 */
package app.databinding

import android.app.Activity
import android.widget.TextView
import com.cyriro.android.R

/** View binding of res/layout/activity_launch.xml: the banner shown while the device is offline. */
class LaunchBinding(val offlineBanner: TextView) {
    companion object {
        fun bind(activity: Activity) = LaunchBinding(activity.findViewById(R.id.offlineBanner))
    }
}
