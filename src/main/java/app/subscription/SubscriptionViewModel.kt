package app.subscription

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.EventLogger
import app.analytics2.AnalyticsTracker
import app.billing.EntitlementRepository
import app.core.FeatureFlags
import app.coroutines.AppDispatchers
import app.datastore.AppPreferences
import app.datastore.UserDatastore
import io.sentry.internal.debugmeta.c_2

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class SubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    appPreferences: AppPreferences,
    mapper: c_2,
    subscriptionRepository: SubscriptionRepository,
    userDatastore: UserDatastore,
    entitlementRepository: EntitlementRepository,
    analyticsTracker: AnalyticsTracker,
    featureFlags: FeatureFlags,
    eventLogger: EventLogger,
    appDispatchers: AppDispatchers,
) : ViewModel()
