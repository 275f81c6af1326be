// Stands in for ExoPlayer's audio renderer internals under moved names: the renderer (AudioPlayer) with its event
// dispatcher (whose H is its handler) and the runnable that reports an audio-sink error (there are no listeners here).
package audio

import android.os.Handler

class AudioEventDispatcher(@JvmField val H: Handler?)

class AudioPlayer(val eventDispatcher: AudioEventDispatcher)

class AudioEventRunnable(val dispatcher: AudioEventDispatcher, val error: Exception?, val kind: Int) : Runnable {
    override fun run() {}
}
