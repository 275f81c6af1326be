package app.exams

import androidx.lifecycle.ViewModel
import app.billing.EntitlementRepository
import app.coroutines.AppDispatchers
import app.datastore.AppPreferences
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ExamsViewModel(
    examsStateMapper: ExamsStateMapper,
    appPreferences: AppPreferences,
    userDatastore: UserDatastore,
    entitlementRepository: EntitlementRepository,
    appDispatchers: AppDispatchers,
) : ViewModel()
