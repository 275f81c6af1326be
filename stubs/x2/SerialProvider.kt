// Stands in for the shrunk library interface x2.SerialProvider that QuizCodec implements: converts a long value.
package x2

interface SerialProvider {
    fun convert(value: Long): Long
}
