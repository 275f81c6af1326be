/*
 * Carries a reference and a kind for a constraint block. Invoking it leaves the scope unchanged.
 */
package choiceui

/**
 * A constraint block of the choice and option rows: links a child to [ref] ([kind] picks the link: 0 checkbox to
 * the text, 1 text to the checkbox, 2 icon to the text, 3 icon column to the button, 4 label to the icon column,
 * 6 trailing slot to the leading one). The links are laid out by constraintlayout-compose's measurer, which this
 * build does not have, so the block only names them.
 */
class ConstrainLambda(val ref: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {}
}
