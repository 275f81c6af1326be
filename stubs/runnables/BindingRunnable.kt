// Stands in for the shrunk Runnable that plays the quiz-results binding's motion transition.
package runnables

import databinding.QuizResultsBinding

class BindingRunnable(val kind: Int, val binding: QuizResultsBinding) : Runnable {
    override fun run() = binding.motionLayout.transitionToEnd()
}
