/*
 * Models the change-password sheet: the form's fields, the values the sheet shows, the handler of
 * a submitted form, and the sheet's own state and binding.
 */
package passwordchange

import bindings.ChangePasswordBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The change-password form's fields. */
data class PasswordFormState(val currentPassword: String, val newPassword: String, val confirmation: String)

/** The change-password form's values as the sheet shows them. */
data class PasswordFormModel(val currentPassword: String, val newPassword: String, val confirmation: String)

/** Maps the form state to its model (app.launch.support.ActionDispatcher kind 27). */
object PasswordFormMapper

/** Takes a submitted form. */
interface PasswordFormHandler {
    /**
     * Gets the whole form at once, not field by field.
     */
    fun handle(state: PasswordFormState)
}

/** What the change-password sheet shows. */
data class ChangePasswordModel(
    val submitEnabled: Boolean,
    val loading: Boolean,
    val errorText: String?,
    val showError: Boolean,
    val cancelable: Boolean,
)

/** The change-password sheet (its screen is not in this build): its view binding. */
class ChangePasswordSheet : BottomSheetDialogFragment() {
    /**
     * Starts null.
     */
    var binding: ChangePasswordBinding? = null
}
