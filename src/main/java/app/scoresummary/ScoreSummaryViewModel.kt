package app.scoresummary

import androidx.lifecycle.ViewModel
import app.datastore.UserDatastore
import app.scores.ScoreFormatter

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ScoreSummaryViewModel(scoreFormatter: ScoreFormatter, userDatastore: UserDatastore) : ViewModel()
