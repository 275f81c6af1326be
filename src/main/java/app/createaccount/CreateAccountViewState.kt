package app.createaccount

/**
 * Data class representing the UI state of the create account screen
 *
 * @property submitEmailError the error message for the email entry field, if any
 * @property submitIsLoading whether the submit button should display a loading state
 * @property controlsEnabled whether the user can alter the state of the screen
 */
data class CreateAccountViewState(
        val submitEmailError: SubmitEmailError?,
        val submitIsLoading: Boolean,
        val controlsEnabled: Boolean
)
