// Stands in for ExoPlayer's MediaCodecBufferEnqueuer (the synchronous one is a body of dispatch4 MultiDispatcher).
package app.media

import android.os.Bundle
import app.codec.CryptoBlock

interface InsetsSource {
    fun queueInputBuffer2(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    fun queueSecureInputBuffer2(index: Int, info: CryptoBlock, presentationTimeUs: Long, flags: Int)
    fun setParameters2(bundle: Bundle)
    fun flush()
    fun onReset()
    fun shutdown()
    fun start()
}
