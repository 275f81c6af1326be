package app.home

import app.billing.EntitlementRepository
import app.core.DeepLinkHandler
import app.core.FeatureFlags
import app.core.SubscriptionManager
import app.datastore.AppPreferences
import app.datastore.UserDatastore
import app.presentation.HomeStateMapper

/** The home screen's view model: [preferenceStore] keeps whether the community card shows. */
class HomeViewModel(val preferenceStore: AppPreferences) {
    /** The form that the DI graph (app.di.SwitchingProvider) builds it with. */
    constructor(
        mapper: HomeStateMapper,
        datastore: UserDatastore,
        entitlements: EntitlementRepository,
        preferenceStore: AppPreferences,
        featureFlags: FeatureFlags,
        subscriptionManager: SubscriptionManager,
        deepLinkHandler: DeepLinkHandler,
    ) : this(preferenceStore)
}
