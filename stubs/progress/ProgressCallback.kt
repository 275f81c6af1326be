// Stands in for a shrunk library callback that receives a progress value.
package progress

interface ProgressCallback {
    fun onProgress(value: Int)
}
