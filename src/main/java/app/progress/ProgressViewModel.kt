package app.progress

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.billing.PurchaseRepository
import app.datastore.AppPreferences
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ProgressViewModel(
    progressStateMapper: ProgressStateMapper,
    userDatastore: UserDatastore,
    resources: Resources,
    appPreferences: AppPreferences,
    purchaseRepository: PurchaseRepository,
    analyticsTracker: AnalyticsTracker,
) : ViewModel()
