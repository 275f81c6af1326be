// Stands in for Sentry Android's cache-dir path provider under its shrunk name: a = the path.
package io.sentry.android.core

fun interface l_2 {
    fun a(): String?
}
