// Stands in for kotlinx.coroutines' flow functions under the shrunk name p0_2: o = first, called with the caller's
// continuation; b is SharedFlowKt's MutableSharedFlow with a defaults mask.
package Tb

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

object p0_2 {
    private val first: suspend (Flow<Any?>) -> Any? = { it.first() }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(flow: Flow<Any?>, continuation: Continuation<Any?>): Any? = (first as (Flow<Any?>, Continuation<Any?>) -> Any?)(flow, continuation)

    /**
     * Ignores mask, unlike the real $default form, which replaces each masked parameter with its
     * default (0, 0, SUSPEND).
     */
    @JvmStatic
    fun b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: Sb.a_2, mask: Int) =
        o0_2(MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.valueOf(onBufferOverflow.name)))
}
