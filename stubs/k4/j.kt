// Stands in for a shrunk suspending supplier (its j takes the caller's continuation).
package k4

import kotlin.coroutines.Continuation

interface j {
    fun j(k1: Continuation<Any?>): Any?
}
