// Stands in for RxJava's ScalarSupplier: a source that holds one value or none.
package suppliers

interface ScalarSupplier {
    fun get(): Any?
}
