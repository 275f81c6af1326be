package app.referral

import app.util.BrowserUtil

/** The referrals sheet's presenter: opens the programme's terms with [urlOpener]. */
class ReferralPresenter(val urlOpener: BrowserUtil)
