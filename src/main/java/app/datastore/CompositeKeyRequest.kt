/*
 * Filters exams by key with equals, and names a result for when there is no exam to reload.
 */
package app.datastore

import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import io.reactivex.rxjava3.functions.Predicate

/** Picks the exam whose key is [key]. */
class CompositeKeyRequest(private val key: CompositeKey) : Predicate<ExamData> {
    override fun test(exam: ExamData) = exam.compositeKey == key
}

/** No exam: what an exam reload gives when there is none to load. */
object EmptyResult
