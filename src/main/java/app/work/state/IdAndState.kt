/*
 * Value pair of an id string and an integer state, compared and hashed by both fields and printed
 * with a readable state name.
 */
package app.work.state

import enums.IntEnums
import text.TextUtil

class IdAndState {
    /**
     * Must be assigned before equals, hashCode or toString runs, because each of them reads it.
     */
    lateinit var id: String
    var state: Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is IdAndState) return false
        val idAndState = o
        if (id != idAndState.id) return false
        return state == idAndState.state
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + IntEnums.hash(state)
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=${TextUtil.stateName(state)})"
    }
}
