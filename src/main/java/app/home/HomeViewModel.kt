package app.home

import app.datastore.AppPreferences

/** The home screen's view model: [preferenceStore] keeps whether the community card shows. */
class HomeViewModel(val preferenceStore: AppPreferences)
