package app.dashboard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.billing.EntitlementRepository
import app.core.FeatureFlags
import app.core.SubscriptionManager
import app.datastore.AppPreferences
import app.datastore.ExamRepository
import app.datastore.ProgressRepository
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class DashboardViewModel(
    savedStateHandle: SavedStateHandle,
    dashboardStateMapper: DashboardStateMapper,
    userDatastore: UserDatastore,
    entitlementRepository: EntitlementRepository,
    examRepository: ExamRepository,
    appPreferences: AppPreferences,
    progressRepository: ProgressRepository,
    subscriptionManager: SubscriptionManager,
    analyticsTracker: AnalyticsTracker,
    featureFlags: FeatureFlags,
) : ViewModel()
