// Stands in for Compose ui's PositionCalculator: turns a position on the screen into one in the view.
package timing

interface Clock : pointer.TimeProvider {
    fun screenToLocal(position: Long): Long
}
