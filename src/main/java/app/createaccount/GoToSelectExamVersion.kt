/*
 * Launch action naming an exam by its name and guid.
 */
package app.createaccount

data class GoToSelectExamVersion(
    val examName: String,
    val examGuid: String
) : LaunchAction()
