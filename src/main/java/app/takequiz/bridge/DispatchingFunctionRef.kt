/*
 * Implements a one-argument function whose behaviour depends on caseIndex, set once per instance.
 * The branches trim stored rows in an EventSink while holding its lock, turn a hardware key event
 * into a text edit or an editing command, pass a value to a ValueSink or ErrorHandler, or draw a
 * question-grid state onto a QuestionGridSheet. Each branch casts both receiver and p1 to the
 * types it expects, so a receiver or argument of the wrong type throws ClassCastException. Case 3
 * returns a Boolean saying whether the key was consumed; every other branch returns Unit.
 */
package app.takequiz.bridge

import textfield.InputHandler
import textfield.KeyCommandRunner
import gridtabs.TabHeader
import errors.ErrorHandler
import editing.TextValue
import selection.SelectionEditor
import android.view.KeyCharacterMap
import android.view.KeyEvent
import com.google.android.material.tabs.TabLayout
import com.cyriro.android.api.common.Subject
import com.cyriro.android.takequiz.questiongridsheet.QuestionGridSheet
import app.analytics.DispatchTask as IndexedRunnable
import keyinput.KeyEventTypes
import app.questiongrid.QuestionGridTab
import app.questiongrid.QuestionGridSheetViewState as QuestionGridUpdate
import stream.ValueSink
import androidx.compose.ui.text.input.CommitTextCommand

/**
 * The constructor arguments other than caseIndex are only passed on to the superclass; caseIndex
 * alone decides which branch invoke runs.
 */
class DispatchingFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Any Number is accepted and widened to Long, so an Int id works the same as a
                // Long.
                val id = (p1 as Number).toLong()
                val sink = receiver as EventSink
                // Holding the sink's monitor stops the trim from interleaving with any other code
                // that synchronizes on the same sink.
                synchronized(sink) {
                    sink.trim(id, "events")
                }
                Unit.VALUE
            }
            1 -> {
                val id = (p1 as Number).toLong()
                val sink = receiver as EventSink
                synchronized(sink) {
                    sink.trim(id, "identifys")
                }
                Unit.VALUE
            }
            2 -> {
                val id = (p1 as Number).toLong()
                val sink = receiver as EventSink
                synchronized(sink) {
                    // Below storageVersion 4 this case trims nothing but still returns Unit.
                    if (sink.storageVersion >= 4) {
                        sink.trim(id, "identify_interceptor")
                    }
                }
                Unit.VALUE
            }
            3 -> {
                val a = (p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val r = receiver as InputHandler
                // Only key-down events with a non-control unicodeChar can produce text; key-up
                // events and control characters leave textInput null and fall through to command
                // handling below.
                val textInput = if (a.action == KeyEvent.ACTION_DOWN &&
                    !Character.isISOControl(a.unicodeChar)
                ) {
                    val combiner = r.deadKeyCombiner
                    val unicodeChar = a.unicodeChar
                    // A set top bit marks a dead key; it is held and combined with the next character
                    val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        // The accent is remembered with its top bit masked off, and this key
                        // produces no text on its own.
                        combiner.pendingDeadChar = unicodeChar and 0x7fffffff
                        null
                    } else {
                        val pending = combiner.pendingDeadChar
                        if (pending != null) {
                            combiner.pendingDeadChar = null
                            // getDeadChar returns 0 when the accent and the character have no
                            // combined form; the plain character is then committed and the accent
                            // is dropped.
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            if (deadChar != 0) deadChar else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // A new cursor position of 1 places the cursor after the inserted
                        // character.
                        CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                val pendingKey = r.selectionState
                val kana = r.editable
                // The result of this when is the value returned from invoke: true means the key
                // event was handled here.
                val consumed = when {
                    textInput != null -> {
                        // When the field is not editable, the typed character is discarded and the
                        // event is reported as not consumed.
                        if (kana) {
                            r.applyCommands(listOf(textInput))
                            pendingKey.cachedOffset = null
                        }
                        kana
                    }
                    com.bumptech.glide.d_2.u(KeyEventTypes.typeOf(a), 2) -> {
                        val hwKey = r.keyMapping.commandFor(a)
                        // A command of 0 means the key mapping has no command for this event, so
                        // the key is left unconsumed.
                        if (hwKey == 0) {
                            false
                        } else {
                            // Commands in these ranges change the text and only run when editable
                            val needsEditable = when (hwKey) {
                                in 1..17, in 26..43 -> false
                                in 18..25, in 44..48 -> true
                                else -> throw NullPointerException()
                            }
                            if (!needsEditable || kana) {
                                // The flag starts as true, so the key counts as consumed unless
                                // the runner sets it to false.
                                val consumedRef = kotlin.jvm.internal.Ref.BooleanRef()
                                consumedRef.element = true
                                val action = KeyCommandRunner(hwKey, r, consumedRef)
                                val layout = r.textState.currentLayout()
                                val value = r.value
                                val mapping = r.offsetMapping
                                // The editor starts from the current value, layout and offset
                                // mapping; its result is compared with that value below.
                                val editor = SelectionEditor(value, mapping, layout, pendingKey)
                                action.invoke(editor)
                                // onValueChange fires only when the text or the selection actually
                                // changed, so a command that moves nothing sends no update.
                                if (editor.selection != value.selection || editor.text != value.text) {
                                    val selection = editor.selection
                                    r.onValueChange.invoke(TextValue.copy(value, editor.text, selection, 4))
                                }
                                // forceSnapshot is set after every command that runs, whether or
                                // not the value changed, but only when an undo tracker exists.
                                r.undoTracker?.forceSnapshot = true
                                consumedRef.element
                            } else {
                                false
                            }
                        }
                    }
                    else -> false
                }
                consumed
            }
            // This case, cases 6 to 10 and case 12 onward only cast p1 to the type the sink takes
            // and emit it.
            4 -> {
                (receiver as ValueSink).emit(p1 as Int)
                Unit.VALUE
            }
            // p1 must be a Throwable; a null p1 fails the cast before onError is reached.
            5 -> {
                (receiver as ErrorHandler).onError(p1 as Throwable)
                Unit.VALUE
            }
            6 -> {
                (receiver as ValueSink).emit(p1 as CharSequence)
                Unit.VALUE
            }
            7 -> {
                (receiver as ValueSink).emit(p1 as Subject)
                Unit.VALUE
            }
            8 -> {
                (receiver as ValueSink).emit(p1 as String)
                Unit.VALUE
            }
            9 -> {
                (receiver as ValueSink).emit(p1 as Boolean)
                Unit.VALUE
            }
            10 -> {
                (receiver as ValueSink).emit(p1 as Unit)
                Unit.VALUE
            }
            11 -> {
                val e = p1 as QuestionGridUpdate
                val r = receiver as QuestionGridSheet
                val b0 = r.binding
                (b0.tabs as TabLayout).selectTab((b0.tabs as TabLayout).getTabAt(e.selectedTab.ordinal), true)
                // A tab with no header in tabViews is skipped by the safe calls, and the other
                // counts are still set.
                val tabViews = r.tabViews
                (tabViews[QuestionGridTab.ALL] as TabHeader?)?.countView?.text = e.allCount
                (tabViews[QuestionGridTab.FLAGGED] as TabHeader?)?.countView?.text = e.flaggedCount
                (tabViews[QuestionGridTab.UNANSWERED] as TabHeader?)?.countView?.text = e.unansweredCount
                (tabViews[QuestionGridTab.ANSWERED] as TabHeader?)?.countView?.text = e.answeredCount
                // The adapter receives the full item list on every state update.
                r.gridAdapter.update(e.items)
                // A delayed task is posted with scrollDelayMs only when currentItem differs from
                // e.page, so a state with an unchanged page posts nothing.
                if (r.d0.currentItem != e.page) {
                    r.d0.postDelayed(IndexedRunnable(24, r, e, false), r.scrollDelayMs)
                }
                Unit.VALUE
            }
            12 -> {
                (receiver as ValueSink).emit(p1 as String)
                Unit.VALUE
            }
            13 -> {
                (receiver as ValueSink).emit(p1 as String)
                Unit.VALUE
            }
            14 -> {
                (receiver as ValueSink).emit(p1 as String)
                Unit.VALUE
            }
            15 -> {
                (receiver as ValueSink).emit(p1 as String)
                Unit.VALUE
            }
            16 -> {
                (receiver as ValueSink).emit(p1 as String)
                Unit.VALUE
            }
            // Case 17 and the else branch emit the same String; else also catches any caseIndex
            // not listed, negative values included.
            17 -> {
                (receiver as ValueSink).emit(p1 as String)
                Unit.VALUE
            }
            else -> {
                (receiver as ValueSink).emit(p1 as String)
                Unit.VALUE
            }
        }
    }
}
