// Stands in for ExoPlayer's CryptoInfo: the platform MediaCodec.CryptoInfo it fills.
package app.codec

import android.media.MediaCodec

class CryptoBlock(val cryptoInfo: MediaCodec.CryptoInfo)
