// Compose's painterResource under the name the app's compiled Compose code uses.
package resources

import androidx.compose.runtime.Composer

object Painters {
    @JvmStatic
    fun painter(composer: Composer, id: Int) = bridge.painterResource(id, composer, 0)
}
