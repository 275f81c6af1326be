/*
 * Models the app-preferences screen's checked radio ids and the actions it sends.
 */
package preferences

/** The radio button checked in each of the app-preferences screen's four groups. */
data class AppPreferencesState(
    val firstCheckedId: Int,
    val secondCheckedId: Int,
    val thirdCheckedId: Int,
    val fourthCheckedId: Int,
)

/** A change the user made on the app-preferences screen. */
interface AppPreferencesAction

/** Takes the app-preferences screen's actions. */
interface AppPreferencesViewModel {
    /**
     * Takes each change as the user makes it.
     */
    fun onAction(action: AppPreferencesAction)
}
