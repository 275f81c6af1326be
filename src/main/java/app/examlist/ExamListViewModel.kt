package app.examlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.datastore.ExamRepository
import app.datastore.UserDatastore
import app.mappers.UiModelMapper

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ExamListViewModel(
    uiModelMapper: UiModelMapper,
    userDatastore: UserDatastore,
    examRepository: ExamRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel()
