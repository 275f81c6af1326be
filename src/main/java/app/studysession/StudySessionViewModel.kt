package app.studysession

import androidx.lifecycle.ViewModel
import app.billing.PurchaseRepository
import app.core.StudyReminderScheduler
import app.datastore.AppPreferences
import app.datastore.ExamRepository
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class StudySessionViewModel(
    studySessionStateMapper: StudySessionStateMapper,
    userDatastore: UserDatastore,
    appPreferences: AppPreferences,
    studyReminderScheduler: StudyReminderScheduler,
    examRepository: ExamRepository,
    purchaseRepository: PurchaseRepository,
) : ViewModel()
