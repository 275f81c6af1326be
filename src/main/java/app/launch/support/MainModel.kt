/*
 * Holds the data sources and helpers the launch screen uses and builds the
 * delete-account-requested dialog. showDeleteAccountRequestedDialog reads the current user's
 * deletion request date, counts the days to removal, fills a SimpleDialogFragment's arguments with
 * title, message, two buttons and a cancelable flag, and keeps the fragment as the helper's
 * current dialog so a later call can replace it.
 */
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
import com.cyriro.android.R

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

  /**
   * Returns without a dialog when there is no current user or no deletion request date.
   */
  fun showDeleteAccountRequestedDialog() {
    val deletionRequestedAt = datastore.currentUser
      ?.deleteRequestedDate
      ?.date
      ?: return

    val requestedUtil = deleteAccountRequestedUtil
    val today = requestedUtil.currentDateTimeWrapper.today()
    // the account is removed 14 days after the deletion request
    val deletionDate = deletionRequestedAt.plusDays(14L)
    // Example: a request on day 1 checked on day 5 gives removal on day 15 and 10 days remaining;
    // once past the removal date the count turns negative.
    val daysRemaining = ChronoUnit.DAYS.between(today, deletionDate).toInt()
    val onDeleteAccountTapped = requestedUtil::onDeleteAccountTapped

    val dialogUtil = requestedUtil.dialogUtil
    val resources = dialogUtil.resources
    val daysText = resources.getQuantityString(R.plurals.days_count, daysRemaining, daysRemaining)
    // The message shows the request date itself, not the removal date.
    val formattedDate = dialogUtil.dateFormatter.format(deletionRequestedAt)
    val title = resources.getString(R.string.delete_requested_title, daysText)
    val message = resources.getString(R.string.delete_requested_message, formattedDate)
    val buttonConfigs = arrayOf(
      SimpleDialogFragment.ButtonConfig(R.id.dialogAction, R.string.delete_requested_delete, 2132083099, R.color.dialog_button_destructive, null),
      SimpleDialogFragment.ButtonConfig(R.id.deleteRequestedKeep, R.string.delete_requested_keep, 2132083110, R.color.dialog_button_secondary, null),
    )

    // Dismissing the previous dialog first leaves at most one of these on screen, and allowing
    // state loss keeps it from failing after state is saved.
    dialogUtil.currentDialog?.dismissAllowingStateLoss()
    val fragment = SimpleDialogFragment()
    fragment.arguments = Bundle().apply {
      putString("titleText", title)
      putString("message", message)
      putParcelableArray("buttonConfigs", buttonConfigs)
      putBoolean("isCancelable", true)
    }
    fragment.show(dialogUtil.fragmentManager, "DeleteAccountRequestedDialog")
    // Button taps reach the util's onDeleteAccountTapped through this listener.
    fragment.buttonClickListener = DialogButtonListener(onDeleteAccountTapped, 4)
    // Stored so the next call can dismiss this dialog.
    dialogUtil.currentDialog = fragment
  }
}
