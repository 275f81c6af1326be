// Stands in for ExoPlayer's DisplayHelper (its V16 body is merged into dispatch4 MultiDispatcher), under the name the
// merged class implements.
package app.dispatch4

interface CreateAccountNavigator {
    fun applyDefaultDisplay(manager: io.sentry.android.core.d_2)
    fun onRelease()
}
