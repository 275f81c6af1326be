/*
 * Failed submit state holding the affected field and the message to show.
 */
package app.createaccount

import com.cyriro.android.util.AccessibleText

data class SubmitEmailError(
    val errorFieldType: ErrorField,
    val error: AccessibleText
) : SubmitEmailState()
