package app.core

import app.coroutines.AppDispatchers
import app.datastore.AppPreferences
import app.datastore.ExamSessionHolder
import app.datastore.UserDatastore
import app.question.QuestionNavigator

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ExamSwitcher(
    examSessionHolder: ExamSessionHolder,
    userDatastore: UserDatastore,
    appPreferences: AppPreferences,
    appDispatchers: AppDispatchers,
    dialogPresenter: DialogPresenter,
    questionNavigator: QuestionNavigator,
)
