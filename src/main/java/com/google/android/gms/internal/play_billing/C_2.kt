package com.google.android.gms.internal.play_billing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import datastore.ErrorCode
import datastore.ExamException

/** The app's helpers the shrinker moved here, and library composables its compiled Compose code restarts. */
object C_2 {
    /** The Parse error code of a failed sign-up; OTHER when the server did not answer with one. */
    @JvmStatic
    fun f0(error: Throwable): ErrorCode = (error as? ExamException)?.code ?: ErrorCode.OTHER

    /** navigation-compose's NavHost with route and transitions. */
    @JvmStatic
    fun O(
        navController: NavHostController, startDestination: String, modifier: Modifier, contentAlignment: Alignment,
        route: String?, enterTransition: (Any?) -> Any?, exitTransition: (Any?) -> Any?,
        popEnterTransition: (Any?) -> Any?, popExitTransition: (Any?) -> Any?, builder: (Any?) -> Any?,
        composer: Composer, changed: Int,
    ) = bridge.navHost(
        navController, startDestination, modifier, contentAlignment, route, enterTransition, exitTransition,
        popEnterTransition, popExitTransition, builder, composer, changed,
    )

    /** A Handler on [looper] whose messages are not held back by sync barriers. */
    @JvmStatic
    fun Y(looper: android.os.Looper): android.os.Handler = androidx.core.os.HandlerCompat.createAsync(looper)

    /** The key of a key code. */
    @JvmStatic
    fun K(keyCode: Int): Int = keyCode

    /** An error message: [text], with the error's own message where it has a place for one. */
    @JvmStatic
    fun o0(text: String, error: Throwable): String = String.format(text, error.localizedMessage ?: error.toString())

    /** Hilt's Preconditions.checkState: fails with [message] unless [condition] holds. */
    @JvmStatic
    fun W(condition: Boolean, message: String) = check(condition) { message }
}
