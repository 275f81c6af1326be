// Stands in for Compose ui's DrawContext (the draw-transform body of dispatch4 MultiDispatcher): its canvas and size.
package app.work.state

interface DrawScope {
    interface Canvas {
        fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
        fun translate(x: Float, y: Float)
        fun scale(x: Float, y: Float)
    }

    fun canvas(): Canvas
    fun size(): Long
    fun setSize(size: Long)
}
