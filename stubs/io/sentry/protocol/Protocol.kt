// Stands in for Sentry's protocol classes under shrunk names: Mechanism (k),
// SentryException (t_2: G type, H value, I module, J thread id, K stack trace, L mechanism) and
// SentryStackTrace (z_2: its frames, I snapshot).
package io.sentry.protocol

class k

class z_2(val frames: List<*>) {
    var I: Boolean? = null
}

class t_2 {
    var G: String? = null
    var H: String? = null
    var I: String? = null
    var J: Long? = null
    var K: z_2? = null
    var L: k? = null
}
