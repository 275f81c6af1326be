package app.launch.support

import app.analytics2.AnalyticsTracker
import app.core.ActivityLauncher
import app.core.ExamSwitcher
import app.core.PurchaseFlow
import app.core.RemoteConfig
import app.coroutines.AppDispatchers
import app.datastore.AppPreferences
import app.datastore.UserDatastore

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class FileAssetUtil(
    appPreferences: AppPreferences,
    userDatastore: UserDatastore,
    activityLauncher: ActivityLauncher,
    examSwitcher: ExamSwitcher,
    purchaseFlow: PurchaseFlow,
    remoteConfig: RemoteConfig,
    analyticsTracker: AnalyticsTracker,
    appDispatchers: AppDispatchers,
)
