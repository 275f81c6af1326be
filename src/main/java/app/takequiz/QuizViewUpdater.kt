/*
 * Consumers that apply changes to the fragment's binding, which must be non-null when they run.
 * One moves the layout to the grid-open state; the other loads a background image and fades it in.
 */
package app.takequiz

import android.view.View
import com.cyriro.android.R
import com.cyriro.android.takequiz.TakeQuizFragment
import io.reactivex.rxjava3.functions.Consumer

internal fun TakeQuizFragment.transitionConsumer() = Consumer<Unit> {
    binding!!.layout.transitionToState(R.id.questionGridOpen)
}

internal fun TakeQuizFragment.backgroundImageConsumer() = Consumer<String>(this::showBackgroundImage)

private fun TakeQuizFragment.showBackgroundImage(imageUrl: String) {
    binding!!.backgroundImageView.setImageUrl(imageUrl)
    val layout = binding!!.backgroundImageContainer
    // The container is made visible at the start of the fade, and onBackgroundImageShown waits for
    // the fade to end.
    layout.animate().alpha(1f).withStartAction { layout.visibility = View.VISIBLE }.withEndAction {
        onBackgroundImageShown()
    }.start()
}
