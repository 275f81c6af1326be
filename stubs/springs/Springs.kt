// Stands in for Compose animation-core's per-value animations: each index gets the same spring.
package springs

typealias ArrayHolder = androidx.compose.animation.core.FloatAnimationSpec
typealias SpringModel = androidx.compose.animation.core.FloatSpringSpec

interface IndexedAccess {
    fun get(index: Int): ArrayHolder?
}
