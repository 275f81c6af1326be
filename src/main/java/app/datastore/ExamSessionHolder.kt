package app.datastore

import android.content.Context
import app.util.SimpleDialogUtil

/** What a screen's exam session reaches: the data store, a context for its strings and the dialog host. */
class ExamSessionHolder(val userDatastore: UserDatastore, val context: Context, val dialogHost: SimpleDialogUtil)
