/*
 * Finds, in list order, the first subscription that covers an exam in any of three ways.
 */
package app.billing

import app.subscription.Subscription

object SubscriptionHelper {
    /** The plan that covers the exam, as included, provider or sub-exam; null when none does. */
    fun findSubscription(subscriptions: List<Subscription>, examGuid: String) =
        subscriptions.firstOrNull { it.hasExam(examGuid) || it.isProvider(examGuid) || it.isSubExam(examGuid) }
}
