package com.cyriro.android.review.filtersheet

/** Reduces the filter sheet's actions into its state (app.launch.support.ActionDispatcher's other reduce branch). */
object FilterSheetReducer
