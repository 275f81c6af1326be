package app.takequiz

import android.view.View
import com.cyriro.android.R
import com.cyriro.android.takequiz.TakeQuizFragment

internal fun TakeQuizFragment.transitionConsumer() = ab.e_2<Unit> {
    // Needs a live binding, because !! throws when it is null.
    binding!!.layout.transitionToState(R.id.questionGridOpen)
}

internal fun TakeQuizFragment.backgroundImageConsumer() = ab.e_2<String>(this::showBackgroundImage)

private fun TakeQuizFragment.showBackgroundImage(imageUrl: String) {
    binding!!.backgroundImageView.setImageUrl(imageUrl)
    val layout = binding!!.backgroundImageContainer
    // The view becomes visible when the fade starts, and onBackgroundImageShown runs only after
    // alpha reaches 1.
    layout.animate().alpha(1f).withStartAction { layout.visibility = View.VISIBLE }.withEndAction {
        onBackgroundImageShown()
    }.start()
}
