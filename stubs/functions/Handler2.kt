// Stands in for the shrunk name of Kotlin's one-argument function type.
package functions

typealias Handler2<A, R> = (A) -> R
