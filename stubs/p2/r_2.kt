// Stands in for the shrunk helper of RxJava 3's Observable.subscribe that turns an unexpected subscribe failure into its NullPointerException.
package p2

import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.plugins.RxJavaPlugins

object r_2 {
    /** As Observable.subscribe: a fatal error is rethrown, any other goes to RxJavaPlugins and comes back as the cause of an NPE. */
    @JvmStatic
    fun j(@Suppress("UNUSED_PARAMETER") source: Any?, error: Throwable, message: String, cause: Throwable): Throwable {
        Exceptions.throwIfFatal(error)
        RxJavaPlugins.onError(error)
        return NullPointerException(message).initCause(cause)
    }
}
