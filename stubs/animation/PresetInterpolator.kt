// Stands in for a shrunk interpolator chooser: kind 1 is the real fast-out-slow-in curve, any other kind linear.
package animation

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class PresetInterpolator(kind: Int) : Interpolator {
    private val curve: Interpolator = if (kind == 1) FastOutSlowInInterpolator() else LinearInterpolator()

    override fun getInterpolation(input: Float) = curve.getInterpolation(input)
}
