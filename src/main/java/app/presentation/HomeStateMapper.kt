package app.presentation

import android.content.res.Resources
import app.core.FeatureFlags
import app.datastore.QuestionStore
import app.datastore.UserDatastore
import app.formatting.TextFormatter
import java.text.NumberFormat
import java.time.format.DateTimeFormatter

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class HomeStateMapper(
    userDatastore: UserDatastore,
    textFormatter: TextFormatter,
    resources: Resources,
    featureFlags: FeatureFlags,
    questionStore: QuestionStore,
    dateTimeFormatter: DateTimeFormatter,
    numberFormat: NumberFormat,
)
