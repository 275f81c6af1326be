// Stands in for play-services-tasks' Task, TaskCompletionSource and Tasks.forResult.
package tasks

/**
 * Unlike Task, keeps no exception and calls no listeners.
 */
open class Promise {
    var result: Any? = null
    var isComplete = false
}

class PromiseSource {
    val promise = Promise()
    fun trySetResult(value: Any?): Boolean {
        if (promise.isComplete) return false
        promise.result = value
        promise.isComplete = true
        return true
    }
}

object Promises {
    @JvmStatic
    fun forResult(value: Any?): Promise = PromiseSource().also { it.trySetResult(value) }.promise
}

interface SuccessContinuationStep {
    fun then(task: Any?): Promise
}
