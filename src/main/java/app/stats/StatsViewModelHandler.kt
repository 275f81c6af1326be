/*
 * Stores reduced stats-tab states in the view model, and builds choose-plan parameters from the
 * current exam data when an upgrade is clicked.
 */
package app.stats

import app.analytics2.MockExamSetupEvent
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.progress.ProgressViewModel
import java.util.Optional

class StatsViewModelHandler(
  val viewModel: ProgressViewModel,
  val variant: Int
) : Function<Unit, Optional<out ChoosePlanParams>>, Consumer<StatsTabState> {

  override fun apply(unit: Unit): Optional<out ChoosePlanParams> {
    val state = viewModel.currentState()
    val examData = state.examData
    // Empty when there is no exam data, so the click is filtered out before the plan sheet.
    return Optional.ofNullable(examData?.let { ChoosePlanParams(it, MockExamSetupEvent.STATS) })
  }

  override fun accept(state: StatsTabState) {
    when (variant) {
      1 -> viewModel.setState(state)
      else -> viewModel.setState(state)
    }
  }
}
