package app.dashboard

import android.content.res.Resources
import app.core.FeatureFlags
import java.text.NumberFormat
import java.time.format.DateTimeFormatter

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class DashboardStateMapper(
    dateTimeFormatter: DateTimeFormatter,
    featureFlags: FeatureFlags,
    numberFormat: NumberFormat,
    resources: Resources,
)
