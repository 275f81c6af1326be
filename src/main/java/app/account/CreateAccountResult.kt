/*
 * Lists the ways account creation can end, each as its own type, so a caller can tell the cases
 * apart by type.
 */
package app.account

import com.cyriro.android.api.SelectedExamData.ExamData

/** How creating an account ended. */
object CreateAccountSuccess

object CreateAccountCancelled

/**
 * Holds the title and message to show for the failure.
 */
data class CreateAccountFailure(val title: String, val message: String)

/** The account exists, and the exam in [planData] still needs a plan. */
data class CreateAccountNeedsPlan(val planData: ExamData)
