package app.studysession

import android.content.res.Resources
import app.mappers.DescriptionFormatter
import app.mappers.TitleFormatter

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class StudySessionStateMapper(
    titleFormatter: TitleFormatter,
    descriptionFormatter: DescriptionFormatter,
    resources: Resources,
)
