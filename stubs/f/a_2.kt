// Stands in for androidx.activity's ActivityResultCallback under its shrunk name: the real interface, with a = onActivityResult.
package f

fun interface a_2 : androidx.activity.result.ActivityResultCallback<Any?> {
    fun a(o: Any?)

    override fun onActivityResult(result: Any?) = a(result)
}
