package app.studyplan

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class StudyPlanReducer(kind: Int)
