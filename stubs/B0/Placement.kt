// Stands in for Compose ui layout's Placeable and PlacementScope under their shrunk names (app.datastore.ActionDispatcher
// kind 7, app.util.SwitchLambda kinds 10, 14, 21, 22): placing records the position, z offset and layer block on the
// placeable; M_2 is a Measurable.
package B0

class X_2 {
    var x = 0
    var y = 0
    var z = 0
    var zIndex = 0f
    var layer: ((Any?) -> Unit)? = null
}

interface M_2

abstract class W_2 {
    companion object {
        /** place(placeable, x, y, zIndex) */
        @JvmStatic
        fun c(placeable: X_2, x: Int, y: Int, z: Int) {
            // This only records the values. Compose's PlacementScope.place also positions the
            // placeable within its parent's layout.
            placeable.x = x; placeable.y = y; placeable.z = z
        }

        /** place(placeable, x, y, zIndex) */
        @JvmStatic
        fun c(placeable: X_2, x: Int, y: Int, zIndex: Float) {
            placeable.x = x; placeable.y = y; placeable.zIndex = zIndex
        }

        /** place(placeable, IntOffset, zIndex) */
        @JvmStatic
        fun e(placeable: X_2, offset: Long, zIndex: Float) {
            placeable.x = (offset shr 32).toInt(); placeable.y = offset.toInt(); placeable.zIndex = zIndex
        }

        /** placeWithLayer(placeable, x, y, zIndex, layerBlock) */
        @JvmStatic
        fun j(placeable: X_2, x: Int, y: Int, zIndex: Float, layer: (Any?) -> Unit) {
            placeable.x = x; placeable.y = y; placeable.zIndex = zIndex; placeable.layer = layer
        }

        /** placeWithLayer's defaults form (mask 4: zIndex 0) */
        @JvmStatic
        fun k(scope: W_2?, placeable: X_2, x: Int, y: Int, layer: (Any?) -> Unit, mask: Int) = j(placeable, x, y, 0f, layer)
    }
}
