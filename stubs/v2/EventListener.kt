// Stands in for the shrunk library interface v2.EventListener that QuizCodec implements: a listener of events.
package v2

interface EventListener {
    fun onEvent(event: Any?)
}
