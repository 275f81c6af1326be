/*
 * Models a user's store plans: their length, their status and the exam lists each plan covers. The
 * exam checks compare GUIDs ignoring case, isActive reads only the status, and isCurrent compares
 * the end date with the device clock.
 */
package app.subscription

import com.cyriro.android.api.common.ParseDate
import java.time.LocalDateTime

/** A plan's length. */
enum class KeyType { SIXMONTHS, YEAR, TWOYEAR }

/** Where a plan stands with its store. */
enum class SubscriptionStatus { RENEWAL_OPEN, ACTIVE, STICKY_GRACE_PERIOD, EXPIRED }

data class StatusInfo(val status: SubscriptionStatus)

/**
 * A plan of the user's: the exams it includes, those it gives as their provider and its sub-exams, its length,
 * renewal, end and status.
 */
data class Subscription(
    val examGuids: List<String>,
    val providerExamGuids: List<String>,
    val subExamGuids: List<String>,
    val keyType: KeyType,
    val autoRenew: Boolean,
    val endDate: ParseDate,
    val statusInfo: StatusInfo,
    val statusDescription: String? = null,
) {
    /**
     * Every status except EXPIRED counts, including STICKY_GRACE_PERIOD.
     */
    fun isActive() = statusInfo.status != SubscriptionStatus.EXPIRED

    /**
     * Uses the system default zone through LocalDateTime.now, and an end time equal to now is not
     * current.
     */
    fun isCurrent() = endDate.date.isAfter(LocalDateTime.now())

    fun hasExam(examGuid: String) = examGuids.any { it.equals(examGuid, true) }

    fun isProvider(examGuid: String) = providerExamGuids.any { it.equals(examGuid, true) }

    fun isSubExam(examGuid: String) = subExamGuids.any { it.equals(examGuid, true) }
}
