/*
 * Models a page of the mock-exam setup, and the receiver of actions taken on result-screen items.
 */
package pages

import com.cyriro.android.util.AccessibleText

/** One page of the mock-exam setup: its key, number and label, whether back shows, and the next button. */
data class PageState(
    val pageKey: String,
    val page: Int,
    val pageLabel: AccessibleText,
    val showBack: Boolean,
    val nextEnabled: Boolean,
    val nextLabel: Int
)

/** An action taken on a result screen's item. */
interface ActionItem

/** Takes the actions of a result screen's items. */
interface ResultHolder {
    /**
     * Takes each item action as it happens.
     */
    fun onAction(item: ActionItem)
}
