package app.bookmarks

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class BookmarksViewModel(
    savedStateHandle: SavedStateHandle,
    bookmarksReducer: BookmarksReducer,
    userDatastore: UserDatastore,
    analyticsTracker: AnalyticsTracker,
) : ViewModel()
