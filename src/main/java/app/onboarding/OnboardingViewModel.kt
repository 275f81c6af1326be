package app.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.resources.ResourceTextProvider

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class OnboardingViewModel(savedStateHandle: SavedStateHandle, resourceTextProvider: ResourceTextProvider) : ViewModel()
