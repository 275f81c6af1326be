package app.util

import java.util.Optional

/** The value, or null when there is none. */
fun <T : Any> Optional<T>.orNull(): T? = orElse(null)
