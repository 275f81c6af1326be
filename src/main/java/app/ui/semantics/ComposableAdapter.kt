/*
 * Packs the arguments of one of several composable calls into five untyped slots plus a flags
 * word, so a single Function2 can re-run that call when Compose invokes it with a Composer and an
 * Int. The secondary constructors only reorder their parameters into the slot order first, second,
 * third, fourth, fifth, and two of them fix [kind]. invoke then casts each slot back to the type
 * its branch needs and forwards the stored flags. A slot holding the wrong type for its kind is
 * not caught at construction; it fails with ClassCastException only when invoke runs.
 */
package app.ui.semantics

import com.google.android.gms.internal.play_billing.C_2
import com.cyriro.android.util.AccessibleText
import details.ExpandedDetails
import layoutstate.ContentState
import material.FieldLayout
import panels.ActionPanel
import app.takequiz.QuizState
import widgets.InfoRows
import androidx.compose.ui.graphics.Brush
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda

// Restart lambda for several composables; [kind] selects which one is called again.
internal class ComposableAdapter private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val flags: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes kind 1; here the parameters already arrive in slot order, so the QuizState lands in
     * first and the four callbacks fill second to fifth as named.
     */
    constructor(
        state: QuizState,
        second: Function1<Any?, Any?>,
        third: Function1<Any?, Any?>,
        fourth: Function1<Any?, Any?>,
        fifth: Function1<Any?, Any?>,
        flags: Int,
    ) : this(
        1,
        state,
        second,
        third,
        fourth,
        fifth,
        flags,
    )

    /**
     * Fixes kind 5; the callback passed first is stored in slot second and the Modifier in slot
     * first, which is the layout branch 5 casts back.
     */
    constructor(
        second: Function1<Any?, Any?>,
        first: Modifier,
        third: Function1<Any?, Any?>,
        fourth: Function1<Any?, Any?>,
        fifth: Function1<Any?, Any?>,
        flags: Int,
    ) : this(
        5,
        first,
        second,
        third,
        fourth,
        fifth,
        flags,
    )

    /**
     * Takes kind from the caller with untyped values; the parameter order first, third, fourth,
     * fifth, second differs from slot order, so the value just before flags is what lands in slot
     * second.
     */
    constructor(
        first: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        second: Any?,
        flags: Int,
        kind: Int,
    ) : this(
        kind,
        first,
        second,
        third,
        fourth,
        fifth,
        flags,
    )

    /**
     * Used for kinds 0, 2 and 3. [fifth] must be a String, a Modifier or an AccessibleText
     * respectively.
     */
    constructor(
        fifth: Any?,
        first: String,
        third: String,
        fourth: String,
        second: Function1<Any?, Any?>,
        flags: Int,
        kind: Int,
    ) : this(
        kind,
        first,
        second,
        third,
        fourth,
        fifth,
        flags,
    )

    /**
     * p1 must be the Composer and p2 a Number, or the casts throw; each branch passes the composer
     * and the updated flags as the last two arguments of its target and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val n = (p2 as Number).toInt()
                // Setting bit 0 before updateChangedFlags marks the restarted call as forced, so
                // it runs again rather than being skipped; e.g. stored flags 6 become 7 before the
                // update.
                val updatedFlags = updateChangedFlags(flags or 1)
                val secondText = third as String
                val thirdText = fourth as String
                // Kind 0 passes the four Strings in slot order first, third, fourth, fifth, with
                // the callback from second after them.
                ExpandedDetails.Content(first as String, secondText, thirdText, fifth as String, second as Function1<Any?, Any?>, composer, updatedFlags)
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val n = (p2 as Number).toInt()
                val updatedFlags = updateChangedFlags(flags or 1)
                val callback = second as Function1<Any?, Any?>
                val secondCallback = third as Function1<Any?, Any?>
                C_2.M(first as QuizState, callback, secondCallback, fourth as Function1<Any?, Any?>, fifth as Function1<Any?, Any?>, composer, updatedFlags)
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val n = (p2 as Number).toInt()
                val updatedFlags = updateChangedFlags(flags or 1)
                val thirdText = fourth as String
                val callback = second as Function1<Any?, Any?>
                // Kind 2 passes the Modifier from fifth ahead of the three Strings from first,
                // third and fourth, then the callback from second.
                InfoRows.TextRow(
                    fifth as Modifier,
                    first as String,
                    third as String,
                    thirdText,
                    callback,
                    composer,
                    updatedFlags
                )
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                val n = (p2 as Number).toInt()
                val updatedFlags = updateChangedFlags(flags or 1)
                val thirdText = fourth as String
                val callback = second as Function1<Any?, Any?>
                // Kind 3 uses the same slot layout as kind 2, with an AccessibleText in fifth
                // instead of a Modifier.
                InfoRows.AccessibleTextRow(
                    fifth as AccessibleText,
                    first as String,
                    third as String,
                    thirdText,
                    callback,
                    composer,
                    updatedFlags
                )
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val n = (p2 as Number).toInt()
                val updatedFlags = updateChangedFlags(flags or 1)
                // first must be a ScrollState and third a State, or the casts throw.
                val contentState = fourth as ContentState
                val content = second as ComposableLambda
                // Kind 4 passes the ScrollState, the State, the ContentState from fourth, the
                // Modifier from fifth and the ComposableLambda from second as the content, in that
                // order.
                FieldLayout.Decorate(
                    first as ScrollState,
                    third as State<*>,
                    contentState,
                    fifth as Modifier,
                    content,
                    composer,
                    updatedFlags
                )
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val n = (p2 as Number).toInt()
                val updatedFlags = updateChangedFlags(flags or 1)
                val modifier = first as Modifier
                val callback = third as Function1<Any?, Any?>
                // Kind 5 passes the callback in second before the Modifier in first, then the
                // callbacks from third, fourth and fifth.
                ActionPanel.Content(
                    second as Function1<Any?, Any?>,
                    modifier,
                    callback,
                    fourth as Function1<Any?, Any?>,
                    fifth as Function1<Any?, Any?>,
                    composer,
                    updatedFlags
                )
                return Unit
            }

            else -> {
                // Any kind outside 0 to 5 lands here, e.g. kind 6 or -1; slot first must be a
                // ComposableLambda, invoked directly with the Float from third, the Brushes from
                // fourth and fifth, and the Float from second.
                val composer = p1 as Composer
                val n = (p2 as Number).toInt()
                val updatedFlags = updateChangedFlags(flags) or 1
                val firstValue = third as Float
                val firstPaint = fourth as Brush
                val secondPaint = fifth as Brush
                val secondValue = second as Float
                (first as ComposableLambda).invoke(firstValue, firstPaint, secondPaint, secondValue, composer, updatedFlags)
                return Unit
            }
        }
    }
}
