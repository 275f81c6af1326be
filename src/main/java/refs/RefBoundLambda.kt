/*
 * Keeps the trailing slot, its kind and its reference together as one function value for the row's
 * constraint block.
 */
package refs

/**
 * The two-slot row's leading constraint block: links the leading slot to the trailing one's [ref] when there is a
 * [trailing] slot ([kind] 17). Laid out by constraintlayout-compose's measurer, not in this build.
 */
class RefBoundLambda(val trailing: Any?, val kind: Int, val ref: Any?) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {}
}
