package app.leaderboard

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class LeaderboardViewModel(
    leaderboardReducer: LeaderboardReducer,
    userDatastore: UserDatastore,
    resources: Resources,
) : ViewModel()
