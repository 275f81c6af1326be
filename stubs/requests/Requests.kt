// Stands in for Firebase measurement's network callbacks under moved names: the upload's result listener and the
// state that completes with its outcome.
package requests

import java.io.IOException

interface ResultListener {
    fun onError(error: String?, mediaPrefix: Int, text: IOException?, content: ByteArray?, title: Map<*, *>?)
}

interface RequestCallbackState {
    fun complete(done: Boolean, status: Int, error: IOException?, body: ByteArray?)
}
