// Stands in for Compose foundation's fling constants: the platform's scroll friction and the deceleration rate.
package physics

import kotlin.math.ln

object MassConstants {
    @JvmField val value = 0.015f
}

object FrictionConstants {
    @JvmField val value = (ln(0.78) / ln(0.9)).toFloat()
}
