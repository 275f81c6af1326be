// Stands in for media3 ExoPlayer's audio-focus internals (not in this build), with only the members the app's
// merged copy of its focus listener reads.
package playback

interface AudioFocusHolder {
    val focusManager: AudioFocusManager
}

interface AudioFocusManager {
    val playerControl: PlayerControl?
    fun setFocusState(state: Int)
    fun abandonFocus()
}

interface PlayerControl {
    val player: FocusPlayer
}

interface FocusPlayer {
    val playWhenReady: Boolean
    fun updatePlayWhenReady(playerCommand: Int, reason: Int, playWhenReady: Boolean)
}
