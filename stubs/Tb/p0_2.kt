// Stands in for kotlinx.coroutines' SharedFlowKt under its shrunk name: b is MutableSharedFlow with a defaults mask.
package Tb

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object p0_2 {
    @JvmStatic
    fun b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: Sb.a_2, mask: Int) =
        o0_2(MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.valueOf(onBufferOverflow.name)))
}
