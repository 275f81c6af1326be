// Stands in for Compose ui layout's Placeable and PlacementScope under their shrunk names (app.datastore.ActionDispatcher
// kind 7): placing records the position and z offset on the placeable.
package B0

class X_2 {
    var x = 0
    var y = 0
    var z = 0
}

abstract class W_2 {
    companion object {
        /** place(placeable, x, y, zIndex) */
        @JvmStatic
        fun c(placeable: X_2, x: Int, y: Int, z: Int) {
            placeable.x = x; placeable.y = y; placeable.z = z
        }
    }
}
