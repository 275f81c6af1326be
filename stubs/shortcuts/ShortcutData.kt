// Stands in for androidx.core's ShortcutInfoCompat: the fields a shortcut is built from.
package shortcuts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import androidx.core.app.Person
import locus.LocusKey

/**
 * No checks here; ShortcutInfoCompat.Builder.build throws without intents or label.
 */
class ShortcutData {
    var context: Context? = null
    var id: String? = null
    var intents: Array<Intent>? = null
    var activity: ComponentName? = null
    var label: CharSequence? = null
    var longLabel: CharSequence? = null
    var disabledMessage: CharSequence? = null
    var categories: Set<String>? = null
    var persons: Array<Person>? = null
    var locusId: LocusKey? = null
    var rank: Int = 0
    var extras: PersistableBundle? = null
}
