package app.upgrade

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.core.ConnectivityMonitor
import app.core.FeatureFlags
import app.core.PlanRepository
import app.core.UserAccountStore
import app.datastore.ExamRepository
import app.datastore.UserDatastore
import app.display.ValueFormatter

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class UpgradeViewModel(
    valueFormatter: ValueFormatter,
    examRepository: ExamRepository,
    userDatastore: UserDatastore,
    planRepository: PlanRepository,
    connectivityMonitor: ConnectivityMonitor,
    userAccountStore: UserAccountStore,
    analyticsTracker: AnalyticsTracker,
    featureFlags: FeatureFlags,
    resources: Resources,
) : ViewModel()
