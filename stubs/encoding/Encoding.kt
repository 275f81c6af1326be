// Stands in for Glide's Encoder and Options under moved names.
package encoding

import java.io.File

class EncoderOptions

interface FileEncoder {
    fun encodeStreamToFile(data: Any, file: File, cls: EncoderOptions): Boolean
}
