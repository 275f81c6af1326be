// Stands in for a shrunk suspending supplier (its j takes the caller's continuation).
package k4

interface j {
    fun j(k1: Y3.k): Any?
}
