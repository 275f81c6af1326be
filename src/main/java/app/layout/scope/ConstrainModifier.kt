/*
 * Attaches a constraint block to a layout child. When parent data is resolved, the modifier
 * replaces whatever data came before with a ConstrainNode that holds the scope and the block. It
 * acts as a single modifier element when the chain is folded or tested.
 */
package app.layout.scope

import androidx.compose.ui.unit.Density
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier

class ConstrainModifier(
    val scope: ConstrainScope?,
    val constrainBlock: (Any?) -> Any?
) : ParentDataModifier, Modifier.Element {

    override fun Density.modifyParentData(parentData: Any?): Any = ConstrainNode(scope, constrainBlock)

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both use only constrainBlock and ignore scope. Two modifiers with
        // the same block but different scopes compare equal.
        return other is ConstrainModifier && constrainBlock == other.constrainBlock
    }

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
        return predicate.invoke(this)
    }

    override fun then(other: Modifier): Modifier {
        return super<Modifier.Element>.then(other)
    }

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
        return operation.invoke(initial, this)
    }

    override fun hashCode(): Int {
        return constrainBlock.hashCode()
    }
}
