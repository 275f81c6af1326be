// Stands in for AppCompat's deferred hover runnable: it opens the next shown menu's item after the hover delay.
package runnables

class DeferredRunnable(val owner: Any?, val next: Any?, val item: Any?, val menu: Any?, val kind: Int) : Runnable {
    /**
     * run does nothing here, whereas AppCompat's runnable closes the menus above the next one and
     * performs the item's action when it is enabled and has a submenu.
     */
    override fun run() {}
}
