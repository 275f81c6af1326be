package app.media

import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.datastore.ProgressRepository
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class MediaViewModel(
    mediaStateMapper: MediaStateMapper,
    userDatastore: UserDatastore,
    progressRepository: ProgressRepository,
    analyticsTracker: AnalyticsTracker,
) : ViewModel()
