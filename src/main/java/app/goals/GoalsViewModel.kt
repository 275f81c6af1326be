package app.goals

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.datastore.AppPreferences
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class GoalsViewModel(
    savedStateHandle: SavedStateHandle,
    appPreferences: AppPreferences,
    goalsFormatter: GoalsFormatter,
    userDatastore: UserDatastore,
) : ViewModel()
