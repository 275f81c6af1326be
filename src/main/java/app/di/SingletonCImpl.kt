package app.di

import app.analytics.EventLogger
import app.billing.EntitlementRepository
import app.billing.PurchaseRepository
import app.core.ConnectivityMonitor
import app.core.DeepLinkHandler
import app.core.FeatureFlags
import app.core.PlanRepository
import app.core.RemoteConfig
import app.core.StudyReminderScheduler
import app.core.SubscriptionManager
import app.core.UserAccountStore
import app.coroutines.AppDispatchers
import app.datastore.ProgressRepository
import app.datastore.QuestionStore
import app.datastore.StudyRepository
import app.subscription.SubscriptionRepository
import com.cyriro.android.ContainerApplication

/**
 * The app-wide component of the DI graph: providers of the application's own objects (one data store, one analytics
 * tracker, ...) and of the other singletons, each made once on first use. SwitchingProvider reads them.
 */
class SingletonCImpl(app: ContainerApplication) {
    val resources = ka.b_2<Any> { app.resources }
    val analyticsTracker = ka.b_2<Any> { app.analytics }
    val appPreferences = ka.b_2<Any> { app.appPreferences }
    val datastore = ka.b_2<Any> { app.userDatastore }
    val examRepository = ka.b_2<Any> { app.examRepository }
    val selectedExamData = ka.b_2<Any> { app.selectedExamData }
    val remoteConfig = single { RemoteConfig() }
    val appDispatchers = single { AppDispatchers() }
    val featureFlags = single { FeatureFlags() }
    val studyReminderScheduler = single { StudyReminderScheduler() }
    val questionStore = single { QuestionStore() }
    val studyRepository = single { StudyRepository() }
    val purchaseRepository = single { PurchaseRepository() }
    val entitlementRepository = single { EntitlementRepository() }
    val progressRepository = single { ProgressRepository() }
    val subscriptionManager = single { SubscriptionManager() }
    val deepLinkHandler = single { DeepLinkHandler() }
    val planRepository = single { PlanRepository() }
    val connectivityMonitor = single { ConnectivityMonitor() }
    val userAccountStore = single { UserAccountStore() }
    val subscriptionRepository = single { SubscriptionRepository() }
    val eventLogger = single { EventLogger() }

    private fun single(make: () -> Any): ka.b_2<Any> {
        val made by lazy(make)
        return ka.b_2 { made }
    }
}
