package app.mappers

import android.content.res.Resources
import app.datastore.AppPreferences
import app.datastore.ExamRepository
import java.text.NumberFormat

/** A helper of a screen not in this build: the constructors that app.di.SwitchingProvider calls. */
class UiModelMapper {
    constructor(
        resources: Resources,
        appPreferences: AppPreferences,
        numberFormat: NumberFormat,
        examRepository: ExamRepository,
    )
    constructor(resources: Resources)
}
