/*
 * Builds, on demand, each object the dependency graph hands out for one activity or one view
 * model, choosing what to construct from two integers fixed when the provider is created. get()
 * branches first on kind to pick the parent component it works under, then on providerId to pick
 * one constructor call. It fills that call's arguments from the app-wide singleton component's
 * providers, from the parent component's own providers and helpers, or from objects created
 * inline. The class keeps no state beyond its four fields, so every get() runs the constructor
 * again. Resolving one argument may call get() on other providers, so the bindings must not depend
 * on each other in a cycle, and an id outside the listed cases fails with AssertionError.
 */
package app.di

import android.content.res.Resources
import app.account.AccountViewModel
import app.analytics2.AnalyticsTracker
import app.analytics.EventLogger
import app.billing.EntitlementRepository
import app.billing.PurchaseRepository
import app.bookmarks.BookmarksReducer
import app.bookmarks.BookmarksViewModel
import app.core.ActivityLauncher
import app.core.BottomSheetHost
import app.core.ConnectivityMonitor
import app.core.DeepLinkHandler
import app.core.DialogHost
import app.core.DialogPresenter
import app.core.ExamSwitcher
import app.core.FeatureFlags
import app.core.FragmentNavigator
import app.core.KeyboardController
import app.core.NotificationInitializer
import app.core.PermissionRequester
import app.core.PlanRepository
import app.core.PurchaseFlow
import app.core.RemoteConfig
import app.core.ReviewPrompter
import app.core.SessionSynchronizer
import app.core.StudyReminderScheduler
import app.core.SubscriptionManager
import app.core.UserAccountStore
import app.coroutines.AppDispatchers
import app.dashboard.DashboardStateMapper
import app.dashboard.DashboardViewModel
import app.datastore.AppPreferences
import app.datastore.ExamRepository
import app.datastore.ExamSelection
import app.datastore.ExamSessionHolder
import app.datastore.ProgressRepository
import app.datastore.QuestionStore
import app.datastore.StudyRepository
import app.datastore.UserDatastore
import app.display.LabelFormatter
import app.display.ValueFormatter
import app.examdetail.ExamDetailViewModel
import app.examlist.ExamListViewModel
import app.examversion.ExamVersionUpdateSource
import app.exams.ExamsStateMapper
import app.exams.ExamsViewModel
import app.formatting.TextFormatter
import app.goals.GoalsFormatter
import app.goals.GoalsViewModel
import app.home.HomeViewModel
import app.launch.support.FileAssetUtil
import app.launch.support.MainModel
import app.leaderboard.LeaderboardReducer
import app.leaderboard.LeaderboardViewModel
import app.locale.LocaleFormatter
import app.mappers.DescriptionFormatter
import app.mappers.ItemComparator
import app.mappers.TitleFormatter
import app.mappers.UiModelMapper
import app.media.MediaIndexLoader
import app.media.MediaStateMapper
import app.media.MediaViewModel
import app.onboarding.OnboardingViewModel
import app.presentation.HomeStateMapper
import app.progress.ProgressStateMapper
import app.progress.ProgressViewModel
import app.question.QuestionNavigator
import app.question.QuestionViewModel
import app.quizresult.QuizResultMapper
import app.quizsummary.QuizSummaryViewModel
import app.reminders.RemindersReducer
import app.reminders.RemindersViewModel
import app.resources.ResourceTextProvider
import app.scores.ScoreFormatter
import app.scores.ScoresViewModel
import app.scoresummary.ScoreSummaryViewModel
import app.search.SearchStateMapper
import app.search.SearchViewModel
import app.settings.ResourceSource
import app.settings.SettingsTabViewModel
import app.streaks.StreaksReducer
import app.streaks.StreaksViewModel
import app.strings.StringResolver
import app.studyplan.StudyPlanReducer
import app.studyplan.StudyPlanViewModel
import app.studysession.StudySessionStateMapper
import app.studysession.StudySessionViewModel
import app.subscription.SubscriptionRepository
import app.subscription.SubscriptionViewModel
import app.takequiz.QuizLauncher
import app.tutorial.TutorialReducer
import app.util.SimpleDialogUtil
import app.tutorial.TutorialViewModel
import app.upgrade.UpgradeViewModel
import app.writing.L2Writer
import app.writing.WritingReducer
import app.writing.WritingViewModel
import com.cyriro.android.review.filtersheet.ReviewFilterSheetViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import N9.BillingClientWrapper
import N9.ConnectivityUtil
import N9.DeleteAccountRequestedUtil
import N9.UpdateCheckUtil
import util.CurrentDateTimeWrapper
import utils.DeviceThemeUtil

class SwitchingProvider<T : Any?>(
    @JvmField val component: SingletonCImpl,
    @JvmField val parentComponent: ja.a_2,
    @JvmField val providerId: Int,
    @JvmField val kind: Int
) : ka.b_2<T> {

  /**
   * Returns a newly constructed object on every call. The closing as T cast is unchecked because T
   * is erased at runtime, so a provider whose T does not match its id returns without error here
   * and fails with ClassCastException only where the caller uses the value. The per-argument casts
   * such as as UserDatastore are checked, so a provider that yields another type throws at that
   * point, before the constructor runs.
   */
  @Suppress("UNCHECKED_CAST")
  override fun get(): T {
    // Kind 0 builds activity-scoped bindings, any other kind builds view models.
    when (kind) {
      // Activity branch, covering ids 0 to 17.
      0 -> {
        // Cast once and reused by every case below; it throws ClassCastException if a kind-0
        // provider was given another parent. The activity, its fragment manager and the
        // activity-level providers are reached only through this value.
        val activityComponent = parentComponent as ActivityCImpl
        when (providerId) {
      // Built from the data store, the selected exam and the activity's account-deletion helper.
      0 -> {
      // BillingClientWrapper, UpdateCheckUtil and ConnectivityUtil are created new for each
      // MainModel rather than taken from a provider, while Schedulers.io() is RxJava's shared I/O
      // scheduler.
      return MainModel(
              component.selectedExamData.get() as ExamSelection,
              component.datastore.get() as UserDatastore,
              BillingClientWrapper(),
              UpdateCheckUtil(),
              activityComponent.deleteAccountRequestedUtil.get() as DeleteAccountRequestedUtil,
              ConnectivityUtil(),
              component.analyticsTracker.get() as AnalyticsTracker,
              Schedulers.io()
          ) as T
        }
      1 -> {
      // Mixes singleton bindings with three activity bindings. Fetching examSwitcher and
      // purchaseFlow may in turn construct their own activity-level dependencies, so one get()
      // here can build a chain of objects.
      return FileAssetUtil(
              component.appPreferences.get() as AppPreferences,
              component.datastore.get() as UserDatastore,
              activityComponent.activityLauncher.get() as ActivityLauncher,
              activityComponent.examSwitcher.get() as ExamSwitcher,
              activityComponent.purchaseFlow.get() as PurchaseFlow,
              component.remoteConfig.get() as RemoteConfig,
              component.analyticsTracker.get() as AnalyticsTracker,
              component.appDispatchers.get() as AppDispatchers
          ) as T
        }
      2 -> {
      // Receives the activity instance itself rather than a provider, as do ids 5, 8 and 12, while
      // id 11 takes the activity together with the fragment manager.
      return ActivityLauncher(
              activityComponent.activity
          ) as T
        }
      3 -> {
      // Needs three other activity bindings: the session holder, the dialog presenter and the
      // question navigator. None of those may ask for ExamSwitcher back, or resolving it would
      // recurse without end.
      return ExamSwitcher(
              activityComponent.examSessionHolder.get() as ExamSessionHolder,
              component.datastore.get() as UserDatastore,
              component.appPreferences.get() as AppPreferences,
              component.appDispatchers.get() as AppDispatchers,
              activityComponent.dialogPresenter.get() as DialogPresenter,
              activityComponent.questionNavigator.get() as QuestionNavigator
          ) as T
        }
      // ExamSessionHolder needs only the data store, the activity and a dialog helper on its
      // fragment manager, and none of those needs it back.
      4 -> {
      // SimpleDialogUtil is created new here on each call rather than shared with other cases.
      return ExamSessionHolder(
              component.datastore.get() as UserDatastore,
              activityComponent.activity,
              SimpleDialogUtil(ActivityCImpl.fragmentManager(activityComponent))
          ) as T
        }
      5 -> {
      return KeyboardController(
              activityComponent.activity
          ) as T
        }
      6 -> {
      // FragmentNavigator, QuestionNavigator (id 9), L2Writer (13), BottomSheetHost (16) and
      // DialogHost (17) each take only the fragment manager returned by the static
      // ActivityCImpl.fragmentManager helper.
      return FragmentNavigator(
              ActivityCImpl.fragmentManager(activityComponent)
          ) as T
        }
      7 -> {
      // Pulls notificationInitializer from the activity component. That binding must therefore
      // resolve before any dialog presenter can be built, and so before any ExamSwitcher, which
      // needs a presenter.
      return DialogPresenter(
              component.resources.get() as Resources,
              ActivityCImpl.fragmentManager(activityComponent),
              activityComponent.notificationInitializer.get() as NotificationInitializer
          ) as T
        }
      8 -> {
      return NotificationInitializer(
              activityComponent.activity
          ) as T
        }
      9 -> {
      return QuestionNavigator(
              ActivityCImpl.fragmentManager(activityComponent)
          ) as T
        }
      10 -> {
      // Combines singleton bindings (data store, dispatchers, feature flags, resources) with the
      // activity's permission requester and review prompter, resolving them in argument order.
      return PurchaseFlow(
              component.datastore.get() as UserDatastore,
              component.appDispatchers.get() as AppDispatchers,
              component.featureFlags.get() as FeatureFlags,
              activityComponent.permissionRequester.get() as PermissionRequester,
              component.resources.get() as Resources,
              activityComponent.reviewPrompter.get() as ReviewPrompter
          ) as T
        }
      11 -> {
      // The only activity case that passes both the activity and its fragment manager directly.
      return PermissionRequester(
              activityComponent.activity,
              ActivityCImpl.fragmentManager(activityComponent)
          ) as T
        }
      12 -> {
      return ReviewPrompter(
              activityComponent.activity
          ) as T
        }
      13 -> {
      return L2Writer(
              ActivityCImpl.fragmentManager(activityComponent)
          ) as T
        }
      14 -> {
      // Pairs the fragment manager with the singleton data store.
      return MediaIndexLoader(
              ActivityCImpl.fragmentManager(activityComponent),
              component.datastore.get() as UserDatastore
          ) as T
        }
      15 -> {
      // Uses the same activity examSessionHolder binding as ExamSwitcher. Whether both receive one
      // shared holder depends on how that provider is scoped, not on this class.
      return SessionSynchronizer(
              component.datastore.get() as UserDatastore,
              activityComponent.examSessionHolder.get() as ExamSessionHolder,
              component.appDispatchers.get() as AppDispatchers
          ) as T
        }
      16 -> {
      return BottomSheetHost(
              ActivityCImpl.fragmentManager(activityComponent)
          ) as T
        }
      17 -> {
      return DialogHost(
              ActivityCImpl.fragmentManager(activityComponent)
          ) as T
        }
        else -> { throw AssertionError(providerId) }
      }
      }
      else -> {
        // Every kind other than 0 lands here, not only 1, and the parent must be a ViewModelCImpl
        // or the cast throws. Cases read singleton bindings in two ways. Direct view-model
        // arguments come through component. Helpers built inline as constructor arguments come
        // through viewModelComponent.singletonCImpl. savedStateHandle, dateFormatter() and
        // priceFormatter() come from the view-model component.
        val viewModelComponent = parentComponent as ViewModelCImpl
        when (providerId) {
      0 -> {
      // Id 0 of this branch builds QuizLauncher, with a CurrentDateTimeWrapper created for each
      // instance rather than shared.
      return QuizLauncher(
              component.datastore.get() as UserDatastore,
              component.selectedExamData.get() as ExamSelection,
              component.appPreferences.get() as AppPreferences,
              CurrentDateTimeWrapper()
          ) as T
        }
      1 -> {
      // Reducers in this branch (here and ids 4, 10, 11, 14, 26 and 27) are constructed inline
      // with a fixed integer argument, so each view model gets its own reducer instance.
      return RemindersViewModel(
              RemindersReducer(10),
              component.examRepository.get() as ExamRepository,
              component.studyReminderScheduler.get() as StudyReminderScheduler,
              component.datastore.get() as UserDatastore,
              component.analyticsTracker.get() as AnalyticsTracker
          ) as T
        }
      2 -> {
      // StringResolver is built inline around Resources, so it belongs to this one view model
      // instance.
      return ExamDetailViewModel(
              viewModelComponent.savedStateHandle,
              StringResolver(viewModelComponent.singletonCImpl.resources.get() as Resources),
              component.datastore.get() as UserDatastore,
              component.analyticsTracker.get() as AnalyticsTracker,
              component.examRepository.get() as ExamRepository
          ) as T
        }
      3 -> {
      // The state mapper wraps a new LabelFormatter in its one-argument form, while id 25 builds
      // LabelFormatter from three arguments.
      return SearchViewModel(
              SearchStateMapper(LabelFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources)),
              component.questionStore.get() as QuestionStore,
              component.datastore.get() as UserDatastore,
              component.examRepository.get() as ExamRepository
          ) as T
        }
      4 -> {
      return StudyPlanViewModel(
              StudyPlanReducer(6),
              component.datastore.get() as UserDatastore,
              component.studyRepository.get() as StudyRepository,
              component.resources.get() as Resources
          ) as T
        }
      5 -> {
      // ProgressStateMapper takes feature flags and Resources through singletonCImpl, and the view
      // model takes Resources again through component, so Resources is resolved twice for one
      // construction.
      return ProgressViewModel(
              ProgressStateMapper(
                  viewModelComponent.singletonCImpl.featureFlags.get() as FeatureFlags,
                  viewModelComponent.singletonCImpl.resources.get() as Resources
              ),
              component.datastore.get() as UserDatastore,
              component.resources.get() as Resources,
              component.appPreferences.get() as AppPreferences,
              component.purchaseRepository.get() as PurchaseRepository,
              component.analyticsTracker.get() as AnalyticsTracker
          ) as T
        }
      6 -> {
      // The second argument comes from c_2, called with a LabelFormatter, Resources and a byte
      // zero. Ids 24 and 25 call c_2 with different argument lists.
      return ReviewFilterSheetViewModel(
              viewModelComponent.savedStateHandle,
              io.sentry.internal.debugmeta.c_2(
                  LabelFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources),
                  viewModelComponent.singletonCImpl.resources.get() as Resources,
                  0.toByte()
              ),
              component.datastore.get() as UserDatastore
          ) as T
        }
      7 -> {
      // ResourceTextProvider gets Resources plus the constant 1, and this view model takes no data
      // store.
      return OnboardingViewModel(
              viewModelComponent.savedStateHandle,
              ResourceTextProvider(viewModelComponent.singletonCImpl.resources.get() as Resources, 1)
          ) as T
        }
      // UiModelMapper is built here through a four-argument constructor; SettingsTabViewModel
      // (id 13) takes the one-argument ResourceSource.
      8 -> {
      // priceFormatter() is called on the view-model component for each construction, as it also
      // is in ids 15 and 23.
      return ExamListViewModel(
              UiModelMapper(
                  viewModelComponent.singletonCImpl.resources.get() as Resources,
                  viewModelComponent.singletonCImpl.appPreferences.get() as AppPreferences,
                  viewModelComponent.priceFormatter(),
                  viewModelComponent.singletonCImpl.examRepository.get() as ExamRepository
              ),
              component.datastore.get() as UserDatastore,
              component.examRepository.get() as ExamRepository,
              viewModelComponent.savedStateHandle
          ) as T
        }
      9 -> {
      // AccountViewModel takes only the data store.
      return AccountViewModel(
              component.datastore.get() as UserDatastore
          ) as T
        }
      10 -> {
      return WritingViewModel(
              WritingReducer(5),
              component.datastore.get() as UserDatastore,
              component.resources.get() as Resources,
              viewModelComponent.savedStateHandle
          ) as T
        }
      11 -> {
      return StreaksViewModel(
              viewModelComponent.savedStateHandle,
              StreaksReducer(14),
              component.datastore.get() as UserDatastore,
              component.resources.get() as Resources
          ) as T
        }
      12 -> {
      // ScoreFormatter appears with different int arguments: 0 here, 1 in ids 19 and 24, and 4
      // inside id 21's QuizResultMapper. Each call creates a separate instance.
      return ScoresViewModel(
              viewModelComponent.savedStateHandle,
              ScoreFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources, 0),
              component.datastore.get() as UserDatastore,
              component.resources.get() as Resources
          ) as T
        }
      13 -> {
      // DeviceThemeUtil and ExamVersionUpdateSource are created new for each view model rather
      // than taken from a provider.
      return SettingsTabViewModel(
              ResourceSource(viewModelComponent.singletonCImpl.resources.get() as Resources),
              component.datastore.get() as UserDatastore,
              component.selectedExamData.get() as ExamSelection,
              DeviceThemeUtil(),
              component.appPreferences.get() as AppPreferences,
              ExamVersionUpdateSource()
          ) as T
        }
      14 -> {
      // Both arguments are built from constants, so this case reads no bindings at all. It relies
      // only on the parent cast above succeeding.
      return TutorialViewModel(
              TutorialReducer(4),
              ItemComparator(3)
          ) as T
        }
      15 -> {
      // dateFormatter() and priceFormatter() both come from the view-model component. FeatureFlags
      // is fetched twice, once through singletonCImpl for the mapper and once through component
      // for the view model.
      return DashboardViewModel(
              viewModelComponent.savedStateHandle,
              DashboardStateMapper(
                  viewModelComponent.dateFormatter(),
                  viewModelComponent.singletonCImpl.featureFlags.get() as FeatureFlags,
                  viewModelComponent.priceFormatter(),
                  viewModelComponent.singletonCImpl.resources.get() as Resources
              ),
              component.datastore.get() as UserDatastore,
              component.entitlementRepository.get() as EntitlementRepository,
              component.examRepository.get() as ExamRepository,
              component.appPreferences.get() as AppPreferences,
              component.progressRepository.get() as ProgressRepository,
              component.subscriptionManager.get() as SubscriptionManager,
              component.analyticsTracker.get() as AnalyticsTracker,
              component.featureFlags.get() as FeatureFlags
          ) as T
        }
      16 -> {
      // MediaStateMapper gets 0 here, and id 21 builds another one with 3.
      return MediaViewModel(
              MediaStateMapper(viewModelComponent.singletonCImpl.resources.get() as Resources, 0),
              component.datastore.get() as UserDatastore,
              component.progressRepository.get() as ProgressRepository,
              component.analyticsTracker.get() as AnalyticsTracker
          ) as T
        }
      17 -> {
      // ExamsStateMapper draws four singleton bindings through singletonCImpl, and the view model
      // then fetches the data store again through component.
      return ExamsViewModel(
              ExamsStateMapper(
                  viewModelComponent.singletonCImpl.resources.get() as Resources,
                  viewModelComponent.singletonCImpl.datastore.get() as UserDatastore,
                  viewModelComponent.singletonCImpl.featureFlags.get() as FeatureFlags,
                  viewModelComponent.singletonCImpl.examRepository.get() as ExamRepository
              ),
              component.appPreferences.get() as AppPreferences,
              component.datastore.get() as UserDatastore,
              component.entitlementRepository.get() as EntitlementRepository,
              component.appDispatchers.get() as AppDispatchers
          ) as T
        }
      18 -> {
      // A new GoalsFormatter is built here, and id 24 builds its own as well.
      return GoalsViewModel(
              viewModelComponent.savedStateHandle,
              component.appPreferences.get() as AppPreferences,
              GoalsFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources),
              component.datastore.get() as UserDatastore
          ) as T
        }
      19 -> {
      return ScoreSummaryViewModel(
              ScoreFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources, 1),
              component.datastore.get() as UserDatastore
          ) as T
        }
      20 -> {
      // TitleFormatter, DescriptionFormatter and the mapper itself each trigger a separate
      // Resources lookup.
      return StudySessionViewModel(
              StudySessionStateMapper(
                  TitleFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources),
                  DescriptionFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources),
                  viewModelComponent.singletonCImpl.resources.get() as Resources
              ),
              component.datastore.get() as UserDatastore,
              component.appPreferences.get() as AppPreferences,
              component.studyReminderScheduler.get() as StudyReminderScheduler,
              component.examRepository.get() as ExamRepository,
              component.purchaseRepository.get() as PurchaseRepository
          ) as T
        }
      21 -> {
      // Builds the deepest inline graph in this branch. QuizResultMapper gets seven arguments,
      // among them two ValueFormatter instances from different constructors: one from Resources
      // alone, the other from feature flags, Resources and the data store.
      return QuizSummaryViewModel(
              QuizResultMapper(
                  viewModelComponent.singletonCImpl.resources.get() as Resources,
                  viewModelComponent.singletonCImpl.examRepository.get() as ExamRepository,
                  ScoreFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources, 4),
                  viewModelComponent.dateFormatter(),
                  ValueFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources),
                  MediaStateMapper(viewModelComponent.singletonCImpl.resources.get() as Resources, 3),
                  ValueFormatter(
                      viewModelComponent.singletonCImpl.featureFlags.get() as FeatureFlags,
                      viewModelComponent.singletonCImpl.resources.get() as Resources,
                      viewModelComponent.singletonCImpl.datastore.get() as UserDatastore
                  )
              ),
              component.datastore.get() as UserDatastore,
              component.appPreferences.get() as AppPreferences,
              component.featureFlags.get() as FeatureFlags,
              component.examRepository.get() as ExamRepository,
              component.deepLinkHandler.get() as DeepLinkHandler
          ) as T
        }
      22 -> {
      // ValueFormatter here uses a third constructor form, with a LocaleFormatter built inline.
      // This is the only case that reads planRepository, connectivityMonitor and userAccountStore.
      return UpgradeViewModel(
              ValueFormatter(
                  viewModelComponent.singletonCImpl.resources.get() as Resources,
                  LocaleFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources),
                  viewModelComponent.singletonCImpl.featureFlags.get() as FeatureFlags
              ),
              component.examRepository.get() as ExamRepository,
              component.datastore.get() as UserDatastore,
              component.planRepository.get() as PlanRepository,
              component.connectivityMonitor.get() as ConnectivityMonitor,
              component.userAccountStore.get() as UserAccountStore,
              component.analyticsTracker.get() as AnalyticsTracker,
              component.featureFlags.get() as FeatureFlags,
              component.resources.get() as Resources
          ) as T
        }
      23 -> {
      // HomeStateMapper takes seven arguments, including both view-model component formatters.
      // deepLinkHandler is shared only with id 21.
      return HomeViewModel(
              HomeStateMapper(
                  viewModelComponent.singletonCImpl.datastore.get() as UserDatastore,
                  TextFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources, 0),
                  viewModelComponent.singletonCImpl.resources.get() as Resources,
                  viewModelComponent.singletonCImpl.featureFlags.get() as FeatureFlags,
                  viewModelComponent.singletonCImpl.questionStore.get() as QuestionStore,
                  viewModelComponent.dateFormatter(),
                  viewModelComponent.priceFormatter()
              ),
              component.datastore.get() as UserDatastore,
              component.entitlementRepository.get() as EntitlementRepository,
              component.appPreferences.get() as AppPreferences,
              component.featureFlags.get() as FeatureFlags,
              component.subscriptionManager.get() as SubscriptionManager,
              component.deepLinkHandler.get() as DeepLinkHandler
          ) as T
        }
      24 -> {
      // c_2 receives a ScoreFormatter with 1, the constant 16 and a new GoalsFormatter.
      return QuestionViewModel(
              io.sentry.internal.debugmeta.c_2(
                  ScoreFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources, 1),
                  16,
                  GoalsFormatter(viewModelComponent.singletonCImpl.resources.get() as Resources)
              ),
              component.appPreferences.get() as AppPreferences,
              component.appDispatchers.get() as AppDispatchers,
              component.analyticsTracker.get() as AnalyticsTracker,
              component.datastore.get() as UserDatastore,
              viewModelComponent.savedStateHandle
          ) as T
        }
      25 -> {
      // The only case that reads subscriptionRepository and eventLogger. The c_2 argument nests a
      // LabelFormatter that wraps a two-argument ValueFormatter, so appPreferences is fetched
      // three times for one view model.
      return SubscriptionViewModel(
              viewModelComponent.savedStateHandle,
              component.appPreferences.get() as AppPreferences,
              io.sentry.internal.debugmeta.c_2(
                  LabelFormatter(
                      viewModelComponent.singletonCImpl.resources.get() as Resources,
                      ValueFormatter(
                          viewModelComponent.singletonCImpl.resources.get() as Resources,
                          viewModelComponent.singletonCImpl.appPreferences.get() as AppPreferences
                      ),
                      viewModelComponent.singletonCImpl.appPreferences.get() as AppPreferences
                  ),
                  viewModelComponent.singletonCImpl.resources.get() as Resources
              ),
              component.subscriptionRepository.get() as SubscriptionRepository,
              component.datastore.get() as UserDatastore,
              component.entitlementRepository.get() as EntitlementRepository,
              component.analyticsTracker.get() as AnalyticsTracker,
              component.featureFlags.get() as FeatureFlags,
              component.eventLogger.get() as EventLogger,
              component.appDispatchers.get() as AppDispatchers
          ) as T
        }
      26 -> {
      // LeaderboardReducer takes 10, the same argument RemindersReducer gets in id 1.
      return LeaderboardViewModel(
              LeaderboardReducer(10),
              component.datastore.get() as UserDatastore,
              component.resources.get() as Resources
          ) as T
        }
      27 -> {
      // Last listed case. Any id above 27, or below 0, falls to the else below and throws
      // AssertionError carrying that id.
      return BookmarksViewModel(
              viewModelComponent.savedStateHandle,
              BookmarksReducer(2),
              component.datastore.get() as UserDatastore,
              component.analyticsTracker.get() as AnalyticsTracker
          ) as T
        }
        else -> { throw AssertionError(providerId) }
      }
      }
    }
  }
}
