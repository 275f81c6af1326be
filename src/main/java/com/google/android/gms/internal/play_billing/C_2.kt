/*
 * Holds static entry points: helpers that turn a Throwable into an ErrorCode or a message, a
 * Handler factory, a precondition check, and composables that forward their arguments, with the
 * composer and changed flags, to bridge or panels. f0 keeps an ExamException's code, so a
 * USERNAME_TAKEN failure stays USERNAME_TAKEN, while an IOException becomes OTHER. o0 gives
 * String.format one argument, so "Failed: %s" with the message "timeout" yields "Failed: timeout",
 * and a text without format specifiers comes back as it was. M hands on its four callbacks in
 * order, together with state.enabled.
 */
package com.google.android.gms.internal.play_billing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import lazy.ItemContentFactory
import menu.MenuState
import selection.SelectionHandles
import selection.SelectionRegistrar
import datastore.ErrorCode
import datastore.ExamException
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState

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

    /** foundation's lazy-layout prefetcher restart; Compose 1.7 prefetches without it, so it composes nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun L(state: LazyLayoutPrefetchState, factory: ItemContentFactory, subcompose: SubcomposeLayoutState, composer: Composer, changed: Int) {}

    /** foundation's selection-handles restart (internal there): composes the content. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun H(registrar: SelectionRegistrar, handles: SelectionHandles, content: ComposableLambda, composer: Composer, changed: Int) {
        // The registrar and handles are not used; the content gets the composer and the caller's
        // changed flags as they came.
        content.invoke(composer, changed)
    }

    /** material3's menu-content restart (internal there): the content in a column. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun G(state: MenuState, modifier: Modifier, content: Any, composer: Composer, changed: Int) =
        bridge.column(modifier, content, composer, changed)

    /** The app's on/off toggle: a switch with the label of its current state. */
    @JvmStatic
    fun J(checked: Boolean, onLabel: String, offLabel: String, composer: Composer, changed: Int) =
        bridge.toggle(checked, onLabel, offLabel, composer, changed)

    /** The app's quiz actions: the four numbered actions, enabled while the quiz takes answers; each gets the state. */
    @JvmStatic
    fun M(
        state: app.takequiz.QuizState, onFirst: Function1<Any?, Any?>, onSecond: Function1<Any?, Any?>, onThird: Function1<Any?, Any?>,
        onFourth: Function1<Any?, Any?>, composer: Composer, changed: Int,
    ) = panels.ActionPanel.actions(Modifier, listOf(onFirst, onSecond, onThird, onFourth), state, state.enabled, composer, changed)

    /** navigation-compose's NavHost over a built graph. */
    @JvmStatic
    fun N(
        navController: NavHostController, graph: NavGraph, modifier: Modifier, contentAlignment: Alignment,
        enterTransition: (Any?) -> Any?, exitTransition: (Any?) -> Any?, popEnterTransition: (Any?) -> Any?,
        popExitTransition: (Any?) -> Any?, composer: Composer, changed: Int,
    ) = bridge.navHostWithGraph(
        navController, graph, modifier, contentAlignment, enterTransition, exitTransition, popEnterTransition,
        popExitTransition, composer, changed,
    )

    /** Hilt's Preconditions.checkState: fails with [message] unless [condition] holds. */
    @JvmStatic
    fun W(condition: Boolean, message: String) = check(condition) { message }
}
