package app.core

import app.coroutines.AppDispatchers
import app.datastore.ExamSessionHolder
import app.datastore.UserDatastore

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class SessionSynchronizer(
    userDatastore: UserDatastore,
    examSessionHolder: ExamSessionHolder,
    appDispatchers: AppDispatchers,
)
