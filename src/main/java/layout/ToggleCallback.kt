/*
 * Forwards a toggle row's new checked value.
 */
package layout

/** The toggle row's change callback ([kind] 1): hands the new checked value to [onCheckedChange]; [label] names the row. */
class ToggleCallback(val onCheckedChange: (Any?) -> Any?, val kind: Int, val label: String) : (Any?) -> Any? {
    /**
     * Returns whatever onCheckedChange returns.
     */
    override fun invoke(checked: Any?): Any? = onCheckedChange(checked)
}
