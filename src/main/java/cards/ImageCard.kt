/*
 * Renders the expandable card through direct Composer calls. It remembers the expanded state
 * inside a replaceable group and passes it to the card lambda that draws the card.
 */
package cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import app.ui.card.ImageCardLambda
import model.IconSpec

/**
 * The expandable info card: [text] with its [subtitle] and [description], the icon when [showIcon], and [content]
 * under it while expanded (it starts collapsed). Drawn by ImageCardLambda's card.
 */
@Suppress("UNCHECKED_CAST")
fun ImageCard(
    text: String, subtitle: String, description: String, showIcon: Boolean, icon: IconSpec, content: ComposableLambda,
    composer: Composer, changed: Int,
) {
    composer.startReplaceableGroup(-1421371120)
    var expanded = composer.rememberedValue()
    // Composer.Empty marks the first composition, so the state is created once and every later
    // recomposition reuses it.
    if (expanded === Composer.Empty) {
        expanded = mutableStateOf(false)
        composer.updateRememberedValue(expanded)
    }
    // Text is passed twice, and the changed flags go to the lambda unchanged.
    ImageCardLambda(expanded as MutableState<Boolean>, text, description, changed, content, subtitle, text, showIcon, icon)
        .invoke(composer, 0)
    composer.endReplaceableGroup()
}
