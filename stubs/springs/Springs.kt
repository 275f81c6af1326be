// Stands in for Compose animation-core's per-value animations: each index gets the same spring.
package springs

import androidx.compose.animation.core.FloatAnimationSpec

interface IndexedAccess {
    fun get(index: Int): FloatAnimationSpec?
}
