/*
 * Builds analytics labels from the current bundle and exam, and sends events through the wrapped
 * service without waiting for the result.
 */
package app.datastore

import analytics.ElkWrapper
import com.cyriro.android.api.common.ElkEvent
import com.cyriro.android.api.common.ElkLabels

class ElkReporter(
    private val elkWrapper: ElkWrapper,
    private val datastore: UserDatastore,
    private val selectedExamData: ExamSelection
) {

    val elkLabels: ElkLabels
        get() {
            val bundleName = datastore.appBundle?.name ?: "Unknown bundle name"
            val examName = selectedExamData.currentExamData?.name ?: "Unknown exam name"
            return ElkLabels(examName, bundleName, "ReferralProgramV3")
        }

    fun logEvent(event: ElkEvent) {
        // A failed send is turned into Unit, so it ends without an error reaching subscribe.
        elkWrapper.elkService.service.sendEvent(event).onErrorReturnItem(Unit).subscribe()
    }

}
