/*
 * Keeps the per-pass state for a constraint layout: an item list, a cursor into a reusable pool of
 * ConstrainScope refs, and a lazily built TaggedDelegate owner. A pass calls reset before handing
 * out refs through obtainRef.
 */
package app.layout.scope

import androidx.compose.ui.Modifier

class LayoutScope {

    val items = ArrayList<Any?>()
    var index = 0
    val pool = ArrayList<ConstrainScope>()
    var cache: TaggedDelegate? = null

    /**
     * The pool is not cleared, so refs from earlier passes are handed out again from index 0.
     */
    fun reset() {
        items.clear()
        index = 0
    }

    fun getOrCreateOwner(): TaggedDelegate =
        cache ?: TaggedDelegate(0, this).also { cache = it }

    fun obtainRef(): ConstrainScope {
        val refs: ArrayList<ConstrainScope> = pool
        // Reuses the pooled ref at the current cursor, or creates one. The new ref gets the
        // already-incremented index, so the first ref made from an empty pool is
        // ConstrainScope(1).
        return refs.getOrNull(index++) ?: ConstrainScope(index).also { refs.add(it) }
    }

    companion object {
        @JvmStatic
        fun constrain(m: Modifier, h: ConstrainScope?, constrainBlock: (Any?) -> Any?): Modifier =
            m.then(ConstrainModifier(h, constrainBlock))

    }
}
