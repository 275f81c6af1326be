// Stands in for the shrunk library interface x5.TimeoutPolicy that QuizCodec implements; no member of it is called.
package x5

interface TimeoutPolicy
