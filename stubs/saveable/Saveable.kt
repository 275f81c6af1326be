// Compose's SaveableStateHolder, and a stand-in for its private implementation's restart, under the names the
// app's merged restart lambdas use.
package saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder

interface StateHolderImpl {
    fun provide(key: Any?, content: ComposableLambda, composer: Composer, changed: Int)
}
