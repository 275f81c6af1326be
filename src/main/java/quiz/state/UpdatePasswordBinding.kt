package quiz.state

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cyriro.android.widget.PPTextField

/** View binding of the update-password screen. */
class UpdatePasswordBinding(
    val alertBox: TextView,
    val currentPasswordField: PPTextField,
    val newPasswordField: PPTextField,
    val toolbar: Toolbar,
    val confirmButton: View,
)
