package app.progress

import android.content.res.Resources
import app.core.FeatureFlags

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ProgressStateMapper(featureFlags: FeatureFlags, resources: Resources)
