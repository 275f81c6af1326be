// Stands in for shrunk string helpers: WorkManager's state name of a stored state number, and plain concatenation.
package text

import androidx.work.WorkInfo

object TextUtil {
    @JvmStatic
    fun stateName(state: Int) = WorkInfo.State.values()[state].name

    @JvmStatic
    fun concat(a: Any?, b: Any?) = a.toString() + b
}
