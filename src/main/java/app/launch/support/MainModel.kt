package app.launch.support

import android.os.Bundle
import com.cyriro.android.base.SimpleDialogFragment
import java.time.temporal.ChronoUnit
import E.DialogButtonListener
import N9.BillingClientWrapper
import N9.ConnectivityUtil
import N9.DeleteAccountRequestedUtil
import N9.UpdateCheckUtil
import app.analytics2.AnalyticsTracker
import app.datastore.ExamSelection
import app.datastore.UserDatastore
import io.reactivex.rxjava3.core.Scheduler

class MainModel(
  val selectedExamData: ExamSelection,
  val datastore: UserDatastore,
  val billingClientWrapper: BillingClientWrapper,
  val updateCheckUtil: UpdateCheckUtil,
  val deleteAccountRequestedUtil: DeleteAccountRequestedUtil,
  val connectivityUtil: ConnectivityUtil,
  val analytics: AnalyticsTracker,
  val ioScheduler: Scheduler,
) {

  fun showDeleteAccountRequestedDialog() {
    // With no current user or no deletion request time, nothing is shown.
    val deletionRequestedAt = datastore.currentUser
      ?.deleteRequestedDate
      ?.date
      ?: return

    val requestedUtil = deleteAccountRequestedUtil
    val today = requestedUtil.currentDateTimeWrapper.today()
    // the account is removed 14 days after the deletion request
    val deletionDate = deletionRequestedAt.plusDays(14L)
    // Counts whole days from today to the deletion date. For a request made 3 days ago this gives
    // 11; it can be zero or negative once that date has passed.
    val daysRemaining = ChronoUnit.DAYS.between(today, deletionDate).toInt()
    val onDeleteAccountTapped = requestedUtil::onDeleteAccountTapped

    val dialogUtil = requestedUtil.dialogUtil
    val resources = dialogUtil.resources
    val daysText = resources.getQuantityString(2131886081, daysRemaining, daysRemaining)
    // The date shown in the message is the request date, not the deletion date.
    val formattedDate = dialogUtil.dateFormatter.format(deletionRequestedAt)
    val title = resources.getString(2132017407, daysText)
    val message = resources.getString(2132017406, formattedDate)
    val buttonConfigs = arrayOf(
      SimpleDialogFragment.ButtonConfig(2131362177, 2132017405, 2132083099, 2131099776, null),
      SimpleDialogFragment.ButtonConfig(2131362176, 2132017404, 2132083110, 2131099782, null),
    )

    // Any dialog already tracked is dismissed first, so only one is ever stored in currentDialog.
    dialogUtil.currentDialog?.dismissAllowingStateLoss()
    val fragment = SimpleDialogFragment()
    fragment.arguments = Bundle().apply {
      putString("titleText", title)
      putString("message", message)
      putParcelableArray("buttonConfigs", buttonConfigs)
      putBoolean("isCancelable", true)
    }
    fragment.show(dialogUtil.fragmentManager, "DeleteAccountRequestedDialog")
    fragment.buttonClickListener = DialogButtonListener(onDeleteAccountTapped, 4)
    // Kept so the next call can dismiss this dialog.
    dialogUtil.currentDialog = fragment
  }
}
