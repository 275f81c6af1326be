// Compose's colorResource under the name the question row uses.
package palette

import androidx.compose.runtime.Composer

object ColorResolver {
    @JvmStatic
    fun resolve(composer: Composer, id: Int): Long = bridge.colorResource(id, composer, 0)
}
