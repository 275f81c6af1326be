/*
 * Maps a failure to a screen error by delegating to the ErrorSource passed to map, which may
 * return null.
 */
package app.work.state

import network.ErrorSource

/** Holds the source that maps a failure into the error a screen shows. */
class ErrorMapper(val source: Any?) {
    companion object {
        @JvmStatic
        fun map(mapper: ErrorMapper, source: ErrorSource, error: Throwable): Throwable? = source.map(error)
    }
}
