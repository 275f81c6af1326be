package app.ui.dispatch

import android.media.AudioManager
import android.view.View
import com.google.android.gms.internal.measurement.y0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import playback.AudioFocusHolder
import progress.ProgressCallback

/**
 * Runs a prepared UI-state mutation. The `(value, kind, target)` payload is captured at the call
 * site and dispatched by [kind]:
 *  - kind 0: applies [value] to the current view of a [SideSheetBehavior].
 *  - kind 1: moves a RecyclerView's LinearLayoutManager to position [value].
 *  - kind 2: handles the audio focus change [value].
 *  - other kinds: passes [value] to a [ProgressCallback].
 */
class DispatchRunnable(
    val value: Int,
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        // target must be of the type listed for kind; any other type makes the cast throw
        // ClassCastException.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val b = target as SideSheetBehavior<View>
                // The behaviour's view and settling are private: its public state setter settles the view.
                b.state = value
            }

            1 -> {
                val lm = (target as androidx.recyclerview.widget.RecyclerView).layoutManager
                // Only a LinearLayoutManager is handled; any other layout manager, or none, leaves
                // the list untouched.
                val lin = lm as? androidx.recyclerview.widget.LinearLayoutManager ?: return
                lin.scrollToPositionWithOffset(value, 0)
            }

            2 -> {
                // Updates the focus state and tells the player how to react to the focus change.
                val afm = (target as AudioFocusHolder).focusManager
                // Focus values other than the four handled below are only logged; neither the
                // player nor the focus state changes.
                when (value) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        afm.setFocusState(1)
                        val control = afm.playerControl
                        if (control != null) {
                            val player = control.player
                            player.updatePlayWhenReady(1, 1, player.playWhenReady)
                        }
                    }

                    // A full loss reports -1 and then abandons focus, while a transient loss
                    // reports 0 and keeps it.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        val control = afm.playerControl
                        if (control != null) {
                            val player = control.player
                            val playWhenReady = player.playWhenReady
                            player.updatePlayWhenReady(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        // The player is told before focus is abandoned.
                        afm.abandonFocus()
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        val control = afm.playerControl
                        if (control != null) {
                            val player = control.player
                            val playWhenReady = player.playWhenReady
                            player.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        afm.setFocusState(2)
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        // Ducking changes only the focus state; the player is not notified.
                        afm.setFocusState(3)
                    }

                    else -> {
                        y0_2.t(value, "Unknown focus change type: ", "AudioFocusManager")
                    }
                }
            }

            else -> {
                (target as ProgressCallback).onProgress(value)
            }
        }
    }
}
