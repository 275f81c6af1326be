/*
 * Adds a question id to, or removes it from, the named flagged list. True addUnique sends
 * AddUnique and false sends Remove, each with a one-element id list under the user's session
 * token.
 */
package app.datastore

import app.request.ArrayOperation
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.request.PutFlaggedQuestionsRequest

class FlaggedQuestionsAction(val addUnique: Boolean,
    val questionId: String,
    val api: ExamRepository,
    val listName: String) : (Any?) -> Any? {
override fun invoke(p: Any?): Any? {
    val u = p as ParseUser
    val op = if (addUnique) ArrayOperation.AddUnique else ArrayOperation.Remove
    return api.api.putFlaggedQuestions(
        u.sessionToken,
        listName,
        PutFlaggedQuestionsRequest(
            PutFlaggedQuestionsRequest.FlaggedQuestionOp(op, listOf(questionId)),
        ),
    )
}
}
