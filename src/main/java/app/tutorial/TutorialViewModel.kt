package app.tutorial

import androidx.lifecycle.ViewModel
import app.mappers.ItemComparator

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class TutorialViewModel(tutorialReducer: TutorialReducer, itemComparator: ItemComparator) : ViewModel()
