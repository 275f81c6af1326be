/*
 * Has no state or behaviour: two empty constructors take resources alone, or resources with a
 * value formatter and preferences.
 */
package app.display

import android.content.res.Resources
import app.datastore.AppPreferences

/** A helper of a screen not in this build: the constructors that app.di.SwitchingProvider calls. */
class LabelFormatter {
    constructor(resources: Resources)
    constructor(resources: Resources, valueFormatter: ValueFormatter, appPreferences: AppPreferences)
}
