/*
 * Opens one private preferences file, named CollapsibleCardState, for the cards' states.
 */
package util

import android.content.Context

/**
 * Remembers which cards the user collapsed.
 */
class CollapsibleCardStateUtil(context: Context) {
    val prefs = context.getSharedPreferences("CollapsibleCardState", Context.MODE_PRIVATE)!!
}
