/*
 * Turns an exam selection into its exam-selection path, wrapped in an already-completed RxJava
 * Single so it can be returned from a flatMap-style operator.
 */
package app.selection

import app.datastore.ExamSelection
import app.examselection.ExamSelectionPath
import app.examselection.ExamSelectionPathHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Maps the exam selection to its exam-selection path (as a Single) with [helper]; [kind] 1 is the one the tree uses. */
class ExamSelectionMapper(private val helper: ExamSelectionPathHelper, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Function<ExamSelection, Single<ExamSelectionPath>> {
    /**
     * Single.just takes a value that already exists, so pathFor runs when apply is called, not
     * when the Single is subscribed.
     */
    override fun apply(selection: ExamSelection): Single<ExamSelectionPath> = Single.just(helper.pathFor(selection.currentExamData))
}
