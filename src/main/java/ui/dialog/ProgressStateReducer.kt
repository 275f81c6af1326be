/*
 * Maps a list to ResetCompleted whatever it contains, and combines a ResetStatus with the current
 * ResetProgressViewState into a new state that holds only that status; the two companion instances
 * behave the same.
 */
package ui.dialog

import functions.Combiner
import io.reactivex.rxjava3.functions.Function

class ProgressStateReducer : Function<Any, Any>, Combiner {

  override fun apply(o: Any): Any {
    o as List<*>
    return ResetCompleted
  }

  override fun combine(o: Any, o1: Any): Any {
    val status = o as ResetStatus
    val state = o1 as ResetProgressViewState
    return ResetProgressViewState(status)
  }

  companion object {
    @JvmField
    val COMPLETED_ON_RESULT = ProgressStateReducer()

    @JvmField
    val STATUS_TO_STATE = ProgressStateReducer()
  }
}
