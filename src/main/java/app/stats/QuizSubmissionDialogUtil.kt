/*
 * Handles items from presenter streams on the main thread: variant 0 turns stats-tab events into
 * showing or dismissing a simple dialog, and any other variant opens a help article when the
 * missed-questions link span is tapped.
 */
package app.stats

import app.util.LinkSpan
import com.cyriro.android.R
import com.cyriro.android.base.SimpleDialogFragment
import io.reactivex.rxjava3.functions.Consumer

class QuizSubmissionDialogUtil(
  val presenter: StatsTabPresenter,
  val variant: Int
) : Consumer<Any> {

  override fun accept(o: Any) {
    when (variant) {
      // The cast throws ClassCastException if the stream's item type does not match the variant.
      0 -> when (o as StatsTabEvent) {
        NoEvent -> Unit
        // Informational dialog with no buttons.
        ShowInfoDialog -> presenter.simpleDialogUtil.showDialog(
          R.string.stats_updating_title,
          presenter.resources.getString(R.string.stats_updating_message),
          arrayOf<SimpleDialogFragment.ButtonConfig>(),
          false
        )
        // Error dialog with a single OK button.
        ShowConfirmDialog -> presenter.simpleDialogUtil.showDialog(
          R.string.error_title,
          presenter.resources.getString(R.string.error_message),
          arrayOf(SimpleDialogFragment.ButtonConfig(R.id.dialogOk, R.string.ok, 2132083109, R.color.dialog_button_primary, null)),
          true
        )
        DismissDialog -> presenter.simpleDialogUtil.dismiss()
        else -> Unit
      }
      else -> when (o as LinkSpan) {
        LinkSpan.MISSED_QUESTIONS_LOGIC -> presenter.browserUtil.open("https://help.stats-app.example/en/articles/9274176-how-do-you-define-a-missed-question")
        else -> Unit
      }
    }
  }
}
