package app.exams

import android.content.res.Resources
import app.core.FeatureFlags
import app.datastore.ExamRepository
import app.datastore.UserDatastore

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ExamsStateMapper(
    resources: Resources,
    userDatastore: UserDatastore,
    featureFlags: FeatureFlags,
    examRepository: ExamRepository,
)
