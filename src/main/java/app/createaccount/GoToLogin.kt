/*
 * Launch action asking to open login with the given email.
 */
package app.createaccount

data class GoToLogin(val email: String) : LaunchAction()
