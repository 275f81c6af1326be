/*
 * Holds the update-password screen's nullable binding and an editable flag that starts true, with
 * no lifecycle code of its own.
 */
package com.cyriro.android.settings.updatepassword

import androidx.fragment.app.Fragment
import quiz.state.UpdatePasswordBinding

/** The update-password screen; its fields are locked while [isEditable] is false. */
class UpdatePasswordFragment : Fragment() {
    var binding: UpdatePasswordBinding? = null
    var isEditable = true
}
