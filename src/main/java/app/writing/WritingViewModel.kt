package app.writing

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class WritingViewModel(
    writingReducer: WritingReducer,
    userDatastore: UserDatastore,
    resources: Resources,
    savedStateHandle: SavedStateHandle,
) : ViewModel()
