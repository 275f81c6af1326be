package app.studyplan

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.datastore.StudyRepository
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class StudyPlanViewModel(
    studyPlanReducer: StudyPlanReducer,
    userDatastore: UserDatastore,
    studyRepository: StudyRepository,
    resources: Resources,
) : ViewModel()
