// Stands in for Compose foundation's lazy-layout internals that the app's merged restart lambdas name (only the
// members called).
package lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

interface ItemContentFactory

interface LazySaveableStateHolder {
    fun provide(key: Any?, content: ComposableLambda, composer: Composer, changed: Int)
}
