package app.util

import android.net.Uri
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import com.cyriro.android.api.UtmParams

/** The app's link helpers. */
object LinkUtil {
    /** [uri] with the UTM parameters of [params]: the app as source, the campaign and the content. */
    @JvmStatic
    fun addUtmParameters(uri: Uri, params: UtmParams): Uri = uri.buildUpon()
        .appendQueryParameter("utm_source", "android_app")
        .appendQueryParameter("utm_campaign", params.campaign.name.lowercase())
        .appendQueryParameter("utm_content", params.content.key)
        .build()

    /** The path of a deep link: its last path segment, or the host of a link without a path. */
    @JvmStatic
    fun deepLinkPath(uri: Uri): String? = uri.lastPathSegment ?: uri.host

    /** navOptions: NavOptions built by [block]. */
    @JvmStatic
    fun navOptions(block: (NavOptionsBuilder) -> Any?): NavOptions = androidx.navigation.navOptions { block(this) }
}
