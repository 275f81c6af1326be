package app.account

import androidx.lifecycle.ViewModel
import app.datastore.UserDatastore

/** The view model of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class AccountViewModel(userDatastore: UserDatastore) : ViewModel()
