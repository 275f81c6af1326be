package app.createaccount

/** An input of the create-account screen that StateReducer folds into State. */
sealed class ViewEvent
