/*
 * Cancels one reminder's notification through NotificationManagerCompat. The id is the enum
 * ordinal, so reordering QotdType changes which notification each type cancels.
 */
package util

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import notifications.QotdType

/**
 * Each reminder type shows under its own notification id, its ordinal.
 */
class NotificationUtil(private val context: Context) {
    fun cancel(type: QotdType) {
        NotificationManagerCompat.from(context).cancel(type.ordinal)
    }
}
