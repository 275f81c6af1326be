/*
 * Models the study-reminders screen: the list items, a view state that carries permission status
 * and a message, and a presenter that holds the two permission checks reminders depend on.
 */
package app.reminders

/** One study reminder in the list; [isNew] while it was just added. */
data class ReminderItem(val id: String, val isNew: Boolean)

/** What the study-reminders screen shows. */
data class RemindersViewState(
    val reminders: List<ReminderItem>,
    val remindersEnabled: Boolean,
    val isValid: Boolean,
    val permissionMissing: Boolean,
    val permissionMessage: String,
)

/** A permission the reminders need. */
fun interface Permission {
    /**
     * Being a fun interface, a lambda can supply the check.
     */
    fun isGranted(): Boolean
}

/** The study-reminders presenter: the two permissions reminders need and the screen's [navigator]. */
class RemindersPresenter(val notificationPermission: Permission, val alarmPermission: Permission, val navigator: Any)
