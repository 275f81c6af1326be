/*
 * Has no fields or methods. Its four empty constructors take resources alone, or with flags and
 * the data store, with a locale formatter and flags, or with preferences, and keep none of them.
 */
package app.display

import android.content.res.Resources
import app.core.FeatureFlags
import app.datastore.AppPreferences
import app.datastore.UserDatastore
import app.locale.LocaleFormatter

/** A helper of a screen not in this build: the constructors that app.di.SwitchingProvider calls. */
class ValueFormatter {
    constructor(resources: Resources)
    constructor(featureFlags: FeatureFlags, resources: Resources, userDatastore: UserDatastore)
    constructor(resources: Resources, localeFormatter: LocaleFormatter, featureFlags: FeatureFlags)
    constructor(resources: Resources, appPreferences: AppPreferences)
}
