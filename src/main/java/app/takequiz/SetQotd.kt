/*
 * Action that carries a question of the day, which may be null.
 */
package app.takequiz

import com.cyriro.android.api.common.Question

data class SetQotd(
    val qotd: Question?
) : QuizAction()
