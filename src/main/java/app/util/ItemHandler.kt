package app.util

/** A screen's item actions: [actionsEnabled] says whether they can be used. */
class ItemHandler {
    val actionsEnabled = rb.g_2.y<Boolean>()
}
