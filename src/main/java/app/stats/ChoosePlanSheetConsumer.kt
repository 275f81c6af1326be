/*
 * Receives choose-plan parameters from an Rx stream and shows the plan sheet with them through the
 * sheet utility, whatever the variant.
 */
package app.stats

import app.chooseplan.ChoosePlanSheetUtil
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import io.reactivex.rxjava3.functions.Consumer

class ChoosePlanSheetConsumer(
  val sheetUtil: ChoosePlanSheetUtil,
  val variant: Int
) : Consumer<ChoosePlanParams> {

  override fun accept(params: ChoosePlanParams) {
    when (variant) {
      0 -> sheetUtil.show(params)
      else -> sheetUtil.show(params)
    }
  }
}
