// The one source set built with the Compose compiler plugin. The app's Compose code is in compiled form (explicit
// Composer and $changed) and is built without the plugin; its calls to library composables, whose compiled
// signatures Kotlin does not see, come here: one plain function per composable, with the composer and $changed.
@file:JvmName("Composables")

package bridge

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Suppress("UNCHECKED_CAST")
private fun call(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, changed)

fun stringResource(id: Int, composer: Composer, changed: Int): String {
    var result = ""
    call(composer, changed) { result = androidx.compose.ui.res.stringResource(id) }
    return result
}

@Suppress("UNCHECKED_CAST")
fun navHost(
    navController: NavHostController, startDestination: String, modifier: Modifier, contentAlignment: Alignment,
    route: String?, enterTransition: (Any?) -> Any?, exitTransition: (Any?) -> Any?,
    popEnterTransition: (Any?) -> Any?, popExitTransition: (Any?) -> Any?, builder: (Any?) -> Any?,
    composer: Composer, changed: Int,
) = call(composer, changed) {
    NavHost(
        navController, startDestination, modifier, contentAlignment, route,
        enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        builder as NavGraphBuilder.() -> Unit,
    )
}
