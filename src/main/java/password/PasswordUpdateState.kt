package password

/** What the update-password screen shows. */
data class PasswordUpdateState(
    val alertText: String,
    val showAlert: Boolean,
    val currentPasswordError: Boolean,
    val newPasswordError: Boolean,
    val isEditable: Boolean,
    val canSubmit: Boolean,
)
