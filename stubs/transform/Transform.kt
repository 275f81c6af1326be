// Stands in for Glide's request options under moved names: the center-crop transformation and the standard
// downsample strategy (Listing.standard).
package transform

class CenterCropTransform

object Listing {
    @JvmField
    val standard = Any()
}
