// Stands in for a shrunk library receiver of emitted values.
package stream

interface ValueSink {
    fun emit(value: Any)
}
