// Stands in for kotlinx.coroutines' flow operators under their shrunk names: b0_2 = take, p0_2.o = first.
package Tb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

fun b0_2(flow: Flow<Any?>, count: Int): Flow<Any?> = flow.take(count)

object p0_2 {
    private val first: suspend (Flow<Any?>) -> Any? = { it.first() }

    /** first(), called with the caller's continuation. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(flow: Flow<Any?>, continuation: Y3.k): Any? =
        (first as (Flow<Any?>, Y3.k) -> Any?)(flow, continuation)
}
