package tracking

/** How a referral was shared, as sent to analytics. */
class ReferralAction(val value: String)
