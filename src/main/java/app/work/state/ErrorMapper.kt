package app.work.state

import app.errors.ErrorReporter

/** Maps a data-store call's error into the error its Single fails with; [source] is where errors are reported. */
class ErrorMapper(val source: ErrorReporter?) {
    companion object {
        @JvmStatic
        fun map(mapper: ErrorMapper, source: ErrorReporter, error: Throwable): Throwable = error
    }
}
