/*
 * Successful submit state carrying the resulting exam selection path.
 */
package app.createaccount

import app.examselection.ExamSelectionPath

data class SubmitEmailSuccess(
    val examSelectionPath: ExamSelectionPath
) : SubmitEmailState()
