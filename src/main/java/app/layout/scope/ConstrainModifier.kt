package app.layout.scope

import app.ui.Modifier
import app.ui.choice.TakeQuizLoadingState
import app.ui.node.ConstrainBase
import compose.unit.Density

class ConstrainModifier(
    val scope: ConstrainScope?,
    val constrainBlock: (Any?) -> Any?
) : ConstrainBase(), TakeQuizLoadingState {

    override fun modifyParentData(density: Density): Any = ConstrainNode(scope, constrainBlock)

    /**
     * Equality ignores scope and compares only constrainBlock. hashCode uses the same field, so
     * the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is ConstrainModifier && constrainBlock == other.constrainBlock
    }

    override fun all(predicate: (Any?) -> Any?): Boolean {
        // The predicate must return a Boolean; any other result throws ClassCastException.
        return predicate.invoke(this) as Boolean
    }

    override fun then(other: Modifier): Modifier {
        return TakeQuizLoadingState.combine(this, other)
    }

    override fun foldIn(initial: Any?, operation: (Any?, Any?) -> Any?): Any? {
        return operation.invoke(initial, this)
    }

    override fun hashCode(): Int {
        return constrainBlock.hashCode()
    }
}
