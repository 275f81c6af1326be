package app.scores

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ScoresViewModel(
    savedStateHandle: SavedStateHandle,
    scoreFormatter: ScoreFormatter,
    userDatastore: UserDatastore,
    resources: Resources,
) : ViewModel()
