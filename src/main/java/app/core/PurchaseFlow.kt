package app.core

import android.content.res.Resources
import app.coroutines.AppDispatchers
import app.datastore.UserDatastore

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class PurchaseFlow(
    userDatastore: UserDatastore,
    appDispatchers: AppDispatchers,
    featureFlags: FeatureFlags,
    permissionRequester: PermissionRequester,
    resources: Resources,
    reviewPrompter: ReviewPrompter,
)
