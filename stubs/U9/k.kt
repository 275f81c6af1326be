// Stands in for a Segment analytics event under its shrunk name (app.util.SwitchLambda kind 3): a its type.
package U9

class k(private val type: String) {
    fun a() = type
}
