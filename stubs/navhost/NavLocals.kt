// navigation-compose's LocalOwnersProvider under the name the app's merged restart lambda uses.
package navhost

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry

object NavLocals {
    @JvmStatic
    fun provideLocalOwners(entry: NavBackStackEntry, holder: SaveableStateHolder, content: Any, composer: Composer, changed: Int) =
        bridge.localOwnersProvider(entry, holder, content, composer, changed)
}
