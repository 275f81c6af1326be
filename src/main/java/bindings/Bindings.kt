package bindings

import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cyriro.android.widget.PPLoadingButton
import com.cyriro.android.widget.PPTextField

/** View binding of the account-details screen: the views that ActionDispatcher kind 14 fills. */
class AccountDetailsBinding(val firstNameText: EditText, val lastNameText: EditText, val emailText: EditText)

/** View binding of the app-preferences screen (kind 17 sets its submit-answers views and reset item). */
typealias AppPreferencesBinding = databinding.AppPreferencesBinding

/** View binding of the change-password sheet: the views that ActionDispatcher kind 25 sets. */
class ChangePasswordBinding(
    val submitButton: PPLoadingButton,
    val errorAlert: TextView,
    val currentPasswordField: PPTextField,
    val newPasswordField: PPTextField,
    val confirmPasswordField: PPTextField,
    val cancelButton: Button,
)
