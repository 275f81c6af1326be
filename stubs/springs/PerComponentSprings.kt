// Stands in for Compose's per-component spring settings (damping, stiffness, visibility threshold).
package springs

import animation.ValueVector

class PerComponentSprings(val dampingRatio: Float, val stiffness: Float, val threshold: ValueVector)
