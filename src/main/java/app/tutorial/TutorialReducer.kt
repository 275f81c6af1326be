package app.tutorial

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class TutorialReducer(kind: Int)
