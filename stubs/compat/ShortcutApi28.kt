// Stands in for androidx.core's ShortcutInfoCompat API 28 helper.
package compat

import android.content.pm.ShortcutInfo

object ShortcutApi28 {
    @JvmStatic
    fun disabledReason(info: ShortcutInfo) = info.disabledReason
}
