// Stands in for kotlinx.coroutines' take under its shrunk name.
package Tb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

fun b0_2(flow: Flow<Any?>, count: Int): Flow<Any?> = flow.take(count)
