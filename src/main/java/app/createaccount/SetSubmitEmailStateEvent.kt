/*
 * View event whose submit state replaces State's when StateReducer applies it.
 */
package app.createaccount

data class SetSubmitEmailStateEvent(val state: SubmitEmailState) : ViewEvent()
