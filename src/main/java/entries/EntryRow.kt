package entries

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import model.EntryModel

/** An entry's row: a checkbox ([onCheckedChange] gets the new value), its text (a click calls [onClick] with the entry) and its action. */
@Suppress("UNCHECKED_CAST")
fun EntryRow(
    modifier: Modifier, entry: EntryModel, checked: Boolean, onCheckedChange: Function1<*, *>, onClick: Function1<*, *>,
    onAction: Function1<*, *>, composer: Composer, changed: Int,
) = bridge.entryRow(
    modifier.clickable { (onClick as (Any?) -> Any?)(entry) }, entry.text, checked,
    { (onCheckedChange as (Any?) -> Any?)(it) }, entry.action, { (onAction as (Any?) -> Any?)(entry) }, composer, changed,
)
