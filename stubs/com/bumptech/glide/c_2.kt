// Stands in for the shrunk helper class whose N puts a Completable on a Scheduler (the real observeOn),
// whose I reads a JSON string field, whose J reads a string resource in composition and whose r walks a
// destination's hierarchy (the real one's, or the shrunk copy's in app.util.SwitchLambda).
package com.bumptech.glide

import androidx.compose.runtime.Composer
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import io.reactivex.rxjava3.core.Scheduler
import org.json.JSONObject

object c_2 {
    /** The string at [key], or null when [json] has none. */
    @JvmStatic
    fun I(json: JSONObject, key: String): String? = if (json.has(key)) json.optString(key) else null

    /** stringResource */
    @JvmStatic
    fun J(composer: Composer, id: Int): String = bridge.stringResource(id, composer, 0)

    /** NavDestination.hierarchy: the destination, then its parents. */
    @JvmStatic
    fun r(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy

    /** observeOn, for a Completable */
    @JvmStatic
    fun N(source: io.reactivex.rxjava3.core.CompletableSource, scheduler: Scheduler): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.wrap(source).observeOn(scheduler)

    @JvmStatic
    fun r(destination: g3.y_2): Sequence<g3.y_2> = generateSequence(destination) { it.H }
}
