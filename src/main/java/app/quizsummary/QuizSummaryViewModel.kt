package app.quizsummary

import androidx.lifecycle.ViewModel
import app.core.DeepLinkHandler
import app.core.FeatureFlags
import app.datastore.AppPreferences
import app.datastore.ExamRepository
import app.datastore.UserDatastore
import app.quizresult.QuizResultMapper

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class QuizSummaryViewModel(
    quizResultMapper: QuizResultMapper,
    userDatastore: UserDatastore,
    appPreferences: AppPreferences,
    featureFlags: FeatureFlags,
    examRepository: ExamRepository,
    deepLinkHandler: DeepLinkHandler,
) : ViewModel()
