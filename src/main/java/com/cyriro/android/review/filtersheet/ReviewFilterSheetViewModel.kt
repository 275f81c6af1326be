package com.cyriro.android.review.filtersheet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.datastore.UserDatastore
import io.sentry.internal.debugmeta.c_2

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ReviewFilterSheetViewModel(
    savedStateHandle: SavedStateHandle,
    mapper: c_2,
    userDatastore: UserDatastore,
) : ViewModel()
