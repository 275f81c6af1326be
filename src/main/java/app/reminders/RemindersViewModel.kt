package app.reminders

import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.core.StudyReminderScheduler
import app.datastore.ExamRepository
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class RemindersViewModel(
    remindersReducer: RemindersReducer,
    examRepository: ExamRepository,
    studyReminderScheduler: StudyReminderScheduler,
    userDatastore: UserDatastore,
    analyticsTracker: AnalyticsTracker,
) : ViewModel()
