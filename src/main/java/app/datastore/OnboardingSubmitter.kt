/*
 * Sends an onboarding-completed event once pending has been set. submitIfPending clears the flag
 * first, so each setting leads to at most one request, and none when no exam, key or guid is
 * selected. The acquisition label comes from the first purchased exam's subscription period, with
 * Free for a missing item, a non-Subscription item or any other period. The exam code is the
 * selected guid upper-cased with the root locale.
 */
package app.datastore

import app.analytics2.AnalyticsTracker
import app.subscription.SubscriptionPeriod
import app.util.SwitchLambda
import com.cyriro.android.api.common.Subscription
import com.cyriro.android.api.request.OnboardingCompletedRequest
import java.util.Locale

class OnboardingSubmitter(
    val datastore: UserDatastore,
    val analytics: AnalyticsTracker,
    val selectedExamData: ExamSelection,
) {
    var pending = false

    fun submitIfPending() {
        if (pending) {
            pending = false

            selectedExamData.currentExamData?.compositeKey?.examGuid?.let { code ->
                val examCode = code.uppercase(Locale.ROOT)
                val subscription = datastore.purchasedExams.firstOrNull() as? Subscription
                val acquisition = when (subscription?.period()) {
                    SubscriptionPeriod.Monthly -> "Monthly"
                    SubscriptionPeriod.Quarterly -> "Quarterly"
                    SubscriptionPeriod.Yearly -> "Yearly"
                    else -> "Free"
                }
                val request = OnboardingCompletedRequest(acquisition, examCode)
                val parseApi = datastore.parseApi
                // Fire-and-forget: the result is replaced by Unit and not observed.
                parseApi.withUser<Any>(SwitchLambda(parseApi, 29, request))
                    .observeOn(datastore.mainScheduler)
                    .onErrorReturnItem(Unit)
                    .subscribe()
            }
        }
    }
}
