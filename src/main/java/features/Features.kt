/*
 * Declares the receivers of quiz-screen events and of biometric sign-in events.
 */
package features

import quiz.QuizEvent

/** Takes the quiz screen's events. */
interface QuizEventHandler {
    fun handle(event: QuizEvent)
}

/** An event of the biometric sign-in. */
interface BiometricEvent

/** Takes the biometric sign-in's events. */
interface BiometricController {
    fun onEvent(event: BiometricEvent)
}
