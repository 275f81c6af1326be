/*
 * Builds ClickableSpans that publish which app link was tapped, so text views need no click logic
 * of their own.
 */
package app.util

import android.text.style.ClickableSpan
import android.view.View
import io.reactivex.rxjava3.subjects.PublishSubject

/** Makes the clickable spans of the app's links; each click reaches [clicks]. */
class LinkSpanHandler {
    val clicks: PublishSubject<LinkSpan> = PublishSubject.create()

    fun span(link: LinkSpan) = object : ClickableSpan() {
        override fun onClick(widget: View) = clicks.onNext(link)
    }
}
