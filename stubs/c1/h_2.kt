// Stands in for androidx concurrent-futures' Completer under its shrunk name (app.util.SwitchLambda kind 19): its tag
// (a), future (b, whose H takes the outcome), cancellation runnable (c) and attempted flag (d).
package c1

class h_2 {
    var a: Any? = null
    var b: Future? = null
    var c: Any? = null
    var d = false

    class Future {
        val H = Outcome()
    }

    class Outcome {
        var value: Any? = null
        var done = false

        fun cancel(interrupt: Boolean) = set(null)

        /** setException */
        fun j(error: Throwable) = set(error)

        /** set */
        fun i(result: Any?) = set(result)

        /**
         * An error or a cancel ends as a plain value here, not as a failed or cancelled future.
         */
        private fun set(result: Any?): Boolean {
            if (done) return false
            value = result; done = true
            return true
        }
    }
}
