/*
 * Declares what the custom quiz setup fragment receives by injection, plus the marker types its
 * injector relies on; nothing here runs by itself.
 */
package app.quiz

import app.analytics2.AnalyticsTracker

/** The custom quiz setup's service (the screen is not in the app yet). */
class QuizSetupService

/** The injector that InjectableFragment casts the fragment component to, for [QuizDelegate]. */
interface QuizDelegate_GeneratedInjector

/** The custom quiz setup's fragment (not in the app yet): what InjectableFragment injects into it. */
abstract class QuizDelegate : InjectableFragment<binding.ViewBindingHolder>() {
    /**
     * Lateinit, so reading either field before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var quizSetupService: QuizSetupService
}
