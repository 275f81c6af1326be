// Stands in for a shrunk library panel controller (app.launch.support.ActionDispatcher's hideView): update records
// its state.
package ui

class PanelController {
    var state = -1

    fun update(state: Int) {
        this.state = state
    }
}
