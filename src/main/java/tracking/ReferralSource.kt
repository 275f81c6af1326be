package tracking

/** Where in the app a referral was shared from, as sent to analytics. */
class ReferralSource(val value: String)
