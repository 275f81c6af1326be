package app.media

import androidx.fragment.app.FragmentManager
import app.datastore.UserDatastore

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class MediaIndexLoader(fragmentManager: FragmentManager, userDatastore: UserDatastore)
