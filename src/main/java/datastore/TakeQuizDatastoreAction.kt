/*
 * A Callable for Rx that stores the quiz as the in-progress quiz and returns that same quiz.
 */
package datastore

import com.cyriro.android.api.common.Quiz
import qotd.QotdSource
import java.util.concurrent.Callable

/** Saves the progress of the quiz on screen in the data store (the quiz left unfinished), as the screen pauses. */
class TakeQuizDatastoreAction(private val session: QotdSource, private val quiz: Quiz) : Callable<Quiz> {
    override fun call(): Quiz = quiz.also { session.datastore.inProgressQuiz = it }
}
