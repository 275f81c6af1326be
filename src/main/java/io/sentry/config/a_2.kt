package io.sentry.config

import android.net.Uri
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.cyriro.android.api.UtmParams

/** The app's link helpers that the shrinker moved here. */
object a_2 {
    /** [uri] with the UTM parameters of [params]: the app as source, the campaign and the content. */
    @JvmStatic
    fun G(uri: Uri, params: UtmParams): Uri = uri.buildUpon()
        .appendQueryParameter("utm_source", "android_app")
        .appendQueryParameter("utm_campaign", params.campaign.name.lowercase())
        .appendQueryParameter("utm_content", params.content.key)
        .build()

    /** The path of a deep link: its last path segment, or the host of a link without a path. */
    @JvmStatic
    fun b0(uri: Uri): String? = uri.lastPathSegment ?: uri.host

    /** navOptions: NavOptions built by [block]. */
    @JvmStatic
    fun k0(block: (NavOptionsBuilder) -> Any?): NavOptions = navOptions { block(this) }
}
