/*
 * The state starts at ResetIdle. Each state yields ResetFinished(true) when completed,
 * ResetFinished(false) when failed and ResetPending otherwise, plus a loading flag that is true
 * only for ResetInProgress.
 */
package ui.dialog

import app.datastore.UserDatastore as Datastore
import viewmodel.BaseViewModel

class ResetProgressViewModel(
  val datastore: Datastore
) : BaseViewModel() {

  init {
    pushState(ResetProgressViewState(ResetIdle))
  }

  override fun eventFor(o: Any): Any {
    val state = o as ResetProgressViewState
    val status = state.status
    return if (status == ResetCompleted) ResetFinished(true)
    else if (status == ResetFailed) ResetFinished(false) else ResetPending
  }

  override fun loadingFor(o: Any): Any {
    val state = o as ResetProgressViewState
    val inProgress = state.status == ResetInProgress
    return ResetLoading(inProgress)
  }
}
