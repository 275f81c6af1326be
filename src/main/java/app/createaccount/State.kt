/*
 * Holds the screen's email and submit state; StateReducer copies it before changing it.
 */
package app.createaccount

data class State(
    var email: String,
    var submitEmailState: SubmitEmailState
)
