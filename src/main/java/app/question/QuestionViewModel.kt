package app.question

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.coroutines.AppDispatchers
import app.datastore.AppPreferences
import app.datastore.UserDatastore
import io.sentry.internal.debugmeta.c_2

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class QuestionViewModel(
    mapper: c_2,
    appPreferences: AppPreferences,
    appDispatchers: AppDispatchers,
    analyticsTracker: AnalyticsTracker,
    userDatastore: UserDatastore,
    savedStateHandle: SavedStateHandle,
) : ViewModel()
