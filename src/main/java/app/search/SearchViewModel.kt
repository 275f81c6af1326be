package app.search

import androidx.lifecycle.ViewModel
import app.datastore.ExamRepository
import app.datastore.QuestionStore
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class SearchViewModel(
    searchStateMapper: SearchStateMapper,
    questionStore: QuestionStore,
    userDatastore: UserDatastore,
    examRepository: ExamRepository,
) : ViewModel()
