/*
 * Opens the choose-plan destination through the activity's navController.
 */
package app.chooseplan

import androidx.core.os.bundleOf
import com.cyriro.android.R
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.launch.LaunchActivity

/** Opens the choose-plan screen with its params (the screen itself is not in the build: a placeholder destination). */
class ChoosePlanSheetUtil(val activity: LaunchActivity) {
    /**
     * The params travel in the arguments bundle under the key Params, which the destination must
     * read by the same key.
     */
    fun show(params: ChoosePlanParams) = activity.navController.navigate(R.id.choosePlanFragment, bundleOf("Params" to params))
}
