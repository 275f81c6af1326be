/*
 * One call hands every screen action to its host.
 */
package app.createaccount

/** The host that carries out the create-account screen's actions (LaunchActivity). */
interface LaunchView {
    fun navigate(action: UiAction)
}
