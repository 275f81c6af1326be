// Stands in for the shrunk Compose runnable that runs a block posted to a Handler.
package app.ui.node

class ActionRunnable(val block: Function0<*>, val kind: Int) : Runnable {
    override fun run() {
        block()
    }
}
