/*
 * Starts a view intent for a URL. FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity
 * context.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens links in the browser. */
class BrowserUtil(val context: Context) {
    fun open(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
