package app.mappers

import android.content.res.Resources
import app.datastore.AppPreferences
import app.datastore.ExamRepository
import java.text.NumberFormat

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class UiModelMapper(
    resources: Resources,
    appPreferences: AppPreferences,
    numberFormat: NumberFormat,
    examRepository: ExamRepository,
)
