// Stands in for Play services' Task and OnCompleteListener under shrunk names.
package tasks

interface PendingTask

interface CompletionListener {
    fun onComplete(task: PendingTask)
}
