// Stands in for WorkManager's Logger tag helper, handing on to the real one.
package worklog

object WorkLogger {
    @JvmStatic
    fun tagWithPrefix(tag: String): String = androidx.work.Logger.tagWithPrefix(tag)
}
