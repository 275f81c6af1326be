// Stands in for Compose's per-component spring settings (damping, stiffness, visibility threshold).
package springs

import androidx.compose.animation.core.AnimationVector

class PerComponentSprings(val dampingRatio: Float, val stiffness: Float, val threshold: AnimationVector)
