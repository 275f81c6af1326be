// Stands in for Crashlytics internals: the breadcrumb sink and its core, the controller with its background worker,
// the breadcrumb write task, the uncaught-exception task and its awaiter, and a closing helper.
package crash

import android.content.pm.ShortcutInfo
import android.util.Log
import java.io.Closeable
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class CrashWorker {
    private val executor = Executors.newSingleThreadExecutor()
    fun submit(task: Runnable): Future<*> = executor.submit(task)
    fun submitTask(task: Callable<*>): Future<*> = executor.submit(task)
}

class CrashController {
    @JvmField val worker = CrashWorker()
    @JvmField val log = ArrayList<String>()
}

class CrashCore(@JvmField val controller: CrashController) {
    @JvmField val startTime = System.currentTimeMillis()
}

class BreadcrumbSink(@JvmField val core: CrashCore)

/** Writes one breadcrumb line, stamped with its time since the core started, to the controller's log. */
class LogWriteTask(val controller: CrashController, val elapsed: Long, val payload: String) : Runnable {
    /**
     * An in-memory list stands in for Crashlytics' on-disk log file.
     */
    override fun run() {
        controller.log.add("$elapsed $payload")
    }
}

/** Records the uncaught exception in the controller's log. */
class UncaughtExceptionTask(
    val controller: CrashController, val time: Long, val error: Throwable, val thread: Thread, val settings: Any?,
) : Callable<Unit> {
    /**
     * Only appends a log line and ignores settings, where Crashlytics writes a fatal crash report.
     */
    override fun call() {
        controller.log.add("$time ${thread.name} $error")
    }
}

object TaskAwaiter {
    @JvmStatic
    fun await(task: Future<*>) = task.get(4, TimeUnit.SECONDS)
}

object CloseUtils {
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}

object ShortcutApi30 {
    @JvmStatic
    fun isCached(info: ShortcutInfo) = info.isCached
}
