/*
 * Hands a link to whichever app handles ACTION_VIEW for it, from any Context.
 */
package T3

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the browser. */
object BrowserLauncher {
    @JvmStatic
    fun openInBrowser(context: Context, uri: Uri) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a Context that is not an Activity, such
        // as the application context.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
