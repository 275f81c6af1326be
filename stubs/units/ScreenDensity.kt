// Stands in for Compose ui-unit's Density: pixels per density-independent pixel.
package units

interface ScreenDensity {
    fun density(): Float
}
