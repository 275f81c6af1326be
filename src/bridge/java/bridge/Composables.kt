// The one source set built with the Compose compiler plugin. The app's Compose code is in compiled form (explicit
// Composer and $changed) and is built without the plugin; its calls to library composables, whose compiled
// signatures Kotlin does not see, come here: one plain function per composable, with the composer and $changed.
@file:JvmName("Composables")

package bridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
private fun call(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, changed)

fun stringResource(id: Int, composer: Composer, changed: Int): String {
    var result = ""
    call(composer, changed) { result = androidx.compose.ui.res.stringResource(id) }
    return result
}
