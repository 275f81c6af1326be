/*
 * View event carrying new email text, which StateReducer applies to State.
 */
package app.createaccount

data class SetEmailEvent(val email: String) : ViewEvent()
