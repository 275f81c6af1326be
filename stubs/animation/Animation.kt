// Compose animation names under the forms the app's copy of navigation-compose's NavHost uses.
package animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

typealias ContentTransitionScope = AnimatedContentTransitionScope<NavBackStackEntry>
typealias ContentTransitionScopeImpl = AnimatedContentTransitionScope<NavBackStackEntry>
typealias EnterTransition = androidx.compose.animation.EnterTransition
typealias ExitTransition = androidx.compose.animation.ExitTransition
