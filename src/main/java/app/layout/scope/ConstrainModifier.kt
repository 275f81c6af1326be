package app.layout.scope

import app.ui.Modifier
import app.ui.choice.TakeQuizLoadingState
import app.ui.node.ConstrainBase
import androidx.compose.ui.unit.Density

class ConstrainModifier(
    val scope: ConstrainScope?,
    val constrainBlock: (Any?) -> Any?
) : ConstrainBase, TakeQuizLoadingState {

    override fun Density.modifyParentData(parentData: Any?): Any = ConstrainNode(scope, constrainBlock)

    /**
     * Equality ignores scope and compares only constrainBlock. hashCode uses the same field, so
     * the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is ConstrainModifier && constrainBlock == other.constrainBlock
    }

    override fun all(predicate: (TakeQuizLoadingState) -> Boolean): Boolean {
        return predicate.invoke(this)
    }

    override fun then(other: Modifier): Modifier {
        return super<TakeQuizLoadingState>.then(other)
    }

    override fun <R> foldIn(initial: R, operation: (R, TakeQuizLoadingState) -> R): R {
        return operation.invoke(initial, this)
    }

    override fun hashCode(): Int {
        return constrainBlock.hashCode()
    }
}
