// Stands in for ExoPlayer's Log under a moved name: error logs with the throwable.
package logging

object MediaLog {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        // ExoPlayer's Log folds the throwable's text into the message and honours its set log
        // level; this hands both straight to android.util.Log.
        android.util.Log.e(tag, message, throwable)
    }
}
