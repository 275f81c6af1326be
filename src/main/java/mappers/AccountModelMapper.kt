package mappers

/** Maps the account-details state to the form's values (app.launch.support.ActionDispatcher kind 16). */
object AccountModelMapper
