/*
 * Resolves the animated transition for a navigation change. Variant 0 yields an EnterTransition
 * for the entry being shown, and any other variant yields an ExitTransition for the entry being
 * left. The navigator's shared isPop value chooses between the pop-specific and the regular
 * transition properties, and between popFallback and fallback. Candidates come from c_2.r applied
 * to the destination, and only ComposeNavigator.Destination candidates can supply a transition.
 * The resolver keeps no state of its own, so each invoke reads isPop afresh.
 */
package app.exam.ui

import androidx.compose.animation.AnimatedContentTransitionScope

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import kotlin.jvm.internal.Lambda

// Walks the destination's hierarchy for the first transition it defines, else uses the fallback.
class DestinationResolver(
    private val navigator: ComposeNavigator,
    private val popFallback: (Any?) -> Any?,
    private val fallback: (Any?) -> Any?,
    private val variant: Int,
) : Lambda<Any?>(1), (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {

    /**
     * The scope is the only input. Its targetState or initialState, together with isPop, decides
     * which property is read, and both fallbacks receive this same scope.
     */
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        var result: Any? = null
        when (variant) {
            0 -> {
                val scope = transitionScope as AnimatedContentTransitionScope<NavBackStackEntry>
                // The cast throws if the entry's destination is not a ComposeNavigator.Destination.
                val destination = (scope.targetState as NavBackStackEntry).destination as ComposeNavigator.Destination
                // isPop is read when the call is made. For example, going back from B to A with
                // isPop true makes variant 0 ask A for its popEnterTransition instead of its
                // enterTransition.
                if (navigator.isPop.value as Boolean) {
                    // The first non-null transition wins; ComposeNavGraphNavigator.ComposeNavGraph and any other candidate
                    // types never supply one.
                    for (candidate in com.bumptech.glide.c_2.r(destination)) {
                        val transition = when (candidate) {
                            is ComposeNavigator.Destination -> candidate.popEnterTransition?.invoke(scope) as EnterTransition?
                            is ComposeNavGraphNavigator.ComposeNavGraph -> null
                            else -> null
                        }
                        if (transition != null) {
                            result = transition
                            break
                        }
                    }
                    if (result == null) {
                        // The fallback result is cast to a non-null EnterTransition, so a fallback
                        // that returns null or another type throws here instead of returning.
                        result = popFallback(scope) as EnterTransition
                    }
                    return result
                }
                // On the non-pop path the search order is the same but enterTransition is read, so
                // a forward move from A to B asks B first.
                for (candidate in com.bumptech.glide.c_2.r(destination)) {
                    val transition = when (candidate) {
                        is ComposeNavigator.Destination -> candidate.enterTransition?.invoke(scope) as EnterTransition?
                        is ComposeNavGraphNavigator.ComposeNavGraph -> null
                        else -> null
                    }
                    if (transition != null) {
                        result = transition
                        break
                    }
                }
                if (result == null) {
                    // When no candidate defines an enter transition on a forward move, fallback is
                    // used, not popFallback.
                    result = fallback(scope) as EnterTransition
                }
                return result
            }
            else -> {
                val scope = transitionScope as AnimatedContentTransitionScope<NavBackStackEntry>
                // Exit variants read initialState, the entry being left, so moving from A to B
                // asks A for its exit transition. This cast throws just like the targetState cast.
                val destination = (scope.initialState as NavBackStackEntry).destination as ComposeNavigator.Destination
                // The split matches the enter path: popExitTransition and popFallback while
                // popping, and exitTransition and fallback otherwise.
                if (navigator.isPop.value as Boolean) {
                    for (candidate in com.bumptech.glide.c_2.r(destination)) {
                        val transition = when (candidate) {
                            is ComposeNavigator.Destination -> candidate.popExitTransition?.invoke(scope) as ExitTransition?
                            is ComposeNavGraphNavigator.ComposeNavGraph -> null
                            else -> null
                        }
                        if (transition != null) {
                            result = transition
                            break
                        }
                    }
                    if (result == null) {
                        result = popFallback(scope) as ExitTransition
                    }
                    return result
                }
                for (candidate in com.bumptech.glide.c_2.r(destination)) {
                    val transition = when (candidate) {
                        is ComposeNavigator.Destination -> candidate.exitTransition?.invoke(scope) as ExitTransition?
                        is ComposeNavGraphNavigator.ComposeNavGraph -> null
                        else -> null
                    }
                    if (transition != null) {
                        result = transition
                        break
                    }
                }
                if (result == null) {
                    // As on the enter path, a fallback result that is null or is not an
                    // ExitTransition fails this cast.
                    result = fallback(scope) as ExitTransition
                }
                return result
            }
        }
    }
}
