// Stands in for Compose animation-core's per-value animations (dispatch4 MultiDispatcher.get): a spec per index.
package app.indexed

import androidx.compose.animation.core.FloatAnimationSpec

interface IndexedAccess {
    fun get(index: Int): FloatAnimationSpec
}
