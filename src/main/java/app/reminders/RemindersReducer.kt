package app.reminders

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class RemindersReducer(kind: Int)
