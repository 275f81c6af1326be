/*
 * Holds one Activity reference for code that needs it later.
 */
package startup

import android.app.Activity

class ActivityHolder(val activity: Activity)
