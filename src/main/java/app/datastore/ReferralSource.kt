package app.datastore

/** The UTM campaign of a shared link: where in the app it was shared from. */
enum class ReferralSource { APP_REFERRAL, APP_SETTINGS, APP_SHARE }
