// kotlinx.coroutines' MutableSharedFlow under its shrunk name, over the real one.
package Tb

import kotlinx.coroutines.flow.MutableSharedFlow

class o0_2(val flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow
