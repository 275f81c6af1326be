/*
 * Wraps a set of stored arguments as a two-argument function that takes a Composer and a changed
 * value, so that one of five Compose calls can run again later with the same arguments. A
 * constructor fills the untyped fields. invoke casts each field back to the type that the call
 * chosen by variant expects, then passes the stored flags as that call's changed argument.
 */
package app.ui.card

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CheckboxColors
import bridge.iconButton as IconButton
import androidx.compose.material3.IconButtonColors
import bridge.triStateCheckbox as TriStateCheckbox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import cards.ImageCard
import entries.EntryRow
import model.EntryModel
import model.IconSpec
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExposedDropdownMenuBoxScope

/** Restartable composable call shared by several call sites; [variant] selects the call. */
class CardLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the call that invoke makes: 0 calls ImageCard, 1 calls EntryRow, 2 calls ExposedDropdownMenu on
     * subject, 3 calls TriStateCheckbox, and any other value calls IconButton.
     */
    val variant: Int
    /**
     * Untyped argument slots whose meaning depends on variant. Each constructor must put every
     * value into the slot that invoke casts for that variant, otherwise invoke throws
     * ClassCastException.
     */
    val subject: Any?
    val flag: Boolean
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val content: Any?
    val flags: Int

    /**
     * Fixes variant at 2. The slots get the menu scope in subject, the expanded state in flag, the
     * dismiss callback in primary, the modifier in secondary, the scroll state in tertiary and the
     * menu content in content, which matches the casts in invoke's branch 2.
     */
    constructor(
        menuScope: ExposedDropdownMenuBoxScope,
        expanded: Boolean,
        onDismiss: Function0<*>,
        modifier: Modifier,
        scrollPosition: ScrollState,
        menuContent: ComposableLambda,
        flags: Int,
    ) : super(2) {
        this.variant = 2
        this.subject = menuScope
        this.flag = expanded
        this.primary = onDismiss
        this.secondary = modifier
        this.tertiary = scrollPosition
        this.content = menuContent
        this.flags = flags
    }

    /**
     * General constructor that takes flag as the fourth argument and content as any value. The
     * next constructor takes flag third, so the position of the Boolean decides which overload a
     * call resolves to.
     */
    constructor(
        subject: Any?,
        primary: Any?,
        secondary: Any?,
        flag: Boolean,
        tertiary: Any?,
        content: Any?,
        flags: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.subject = subject
        this.primary = primary
        this.secondary = secondary
        this.flag = flag
        this.tertiary = tertiary
        this.content = content
        this.flags = flags
    }

    /**
     * Same as the previous constructor except that flag comes third and content must be a function
     * value.
     */
    constructor(
        subject: Any?,
        primary: Any?,
        flag: Boolean,
        secondary: Any?,
        tertiary: Any?,
        content: Function<*>,
        flags: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.subject = subject
        this.primary = primary
        this.flag = flag
        this.secondary = secondary
        this.tertiary = tertiary
        this.content = content
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as Composer
        // Sets the lowest bit of the stored flags and runs the result through updateChangedFlags.
        // Every branch below receives this value, and changedValue is never read.
        val changed = updateChangedFlags(flags or 1)
        when (variant) {
            0 -> {
                ImageCard(subject as String, primary as String, secondary as String, flag, tertiary as IconSpec,
                        content as ComposableLambda, composer, changed)
            }
            1 -> {
                EntryRow(subject as Modifier, primary as EntryModel, flag, secondary as Function1<*, *>,
                        tertiary as Function1<*, *>, content as Function1<*, *>, composer, changed)
            }
            2 -> {
                bridge.exposedDropdownMenu(subject as ExposedDropdownMenuBoxScope, flag, primary as () -> Unit, secondary as Modifier,
                        tertiary as ScrollState, content as ComposableLambda, composer, changed)
            }
            3 -> {
                TriStateCheckbox(subject as ToggleableState, primary as (() -> Unit)?, secondary as Modifier, flag,
                        tertiary as CheckboxColors, content as MutableInteractionSource, composer, changed)
            }
            else -> {
                IconButton(subject as () -> Unit, primary as Modifier, flag, secondary as IconButtonColors,
                        tertiary as MutableInteractionSource, content as ComposableLambda, composer, changed)
            }
        }
        // Every branch returns Unit, so the result fits the Any? return type of Function2.
        return Unit
    }
}
