package app.examdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.datastore.ExamRepository
import app.datastore.UserDatastore
import app.strings.StringResolver

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ExamDetailViewModel(
    savedStateHandle: SavedStateHandle,
    stringResolver: StringResolver,
    userDatastore: UserDatastore,
    analyticsTracker: AnalyticsTracker,
    examRepository: ExamRepository,
) : ViewModel()
