/*
 * Derives a new account's path from the exam chosen before sign-up and the data store's purchase
 * flag.
 */
package app.examselection

import app.datastore.UserDatastore
import com.cyriro.android.api.SelectedExamData.ExamData

/** Works out the path of a new account from the selected exam and what the user owns. */
class ExamSelectionPathHelper(private val datastore: UserDatastore) {
    /**
     * needsPlan is true only when there is an exam and no purchase. A null exam always gives
     * false.
     */
    fun pathFor(examData: ExamData?): ExamSelectionPath =
        ExamSelectionPath(examData, examData != null && !datastore.isExamPurchased())
}
