/*
 * Acts as an RxJava Consumer of the record result: it ignores the result value and the unused
 * mode, attempts and answers, and only compares keys before fetching again.
 */
package app.datastore

import app.exam.ExamMode
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.CompositeKey
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the server's answer to a recorded quiz: the user's metadata of the quiz's exam (its progress, level-up
 * progress included) is fetched again, unless another exam has been selected meanwhile.
 */
class QuizSubmitResultHandler(
    private val datastore: UserDatastore,
    @Suppress("UNUSED_PARAMETER") examMode: ExamMode,
    @Suppress("UNUSED_PARAMETER") attempts: Int,
    private val compositeKey: CompositeKey,
    @Suppress("UNUSED_PARAMETER") answers: List<Answer>,
) : Consumer<Any> {
    override fun accept(result: Any) {
        // With no exam selected the left side is null and never equals the non-null key, so
        // nothing is fetched.
        if (datastore.selectedExamData.currentExamData?.compositeKey == compositeKey) datastore.fetchExamInfo().subscribe()
    }
}
