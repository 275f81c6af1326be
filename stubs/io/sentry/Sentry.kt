// Stands in for the Sentry SDK's core classes (io.sentry, not on the class path), under their real or shrunk
// names, with only the members the tree's Sentry bodies read: options, logger and level, the hub (C_2), the
// object writer (r0_2) and JSON-serializable values, data categories, the envelope sender (o_2), the
// fire-and-forget sender and its factory (z0_2, A0_2), the stack-trace factory's holder (J0_2, I0_2) and l0_2.
package io.sentry

import java.io.File

enum class SentryLevel { DEBUG, INFO, WARNING, ERROR, FATAL }

interface ILogger {
    /** log */
    fun k(level: SentryLevel, message: String)

    /** log with a throwable */
    fun r(level: SentryLevel, message: String, throwable: Throwable?)
}

interface ISerializer

class SentryOptions(val logger: ILogger, val serializer: ISerializer) {
    val inAppIncludes = mutableListOf<String>()
    val inAppExcludes = mutableListOf<String>()
    var flushTimeoutMillis = 15000L
    var maxQueueSize = 30
}

/** IHub */
interface C_2

/** ObjectWriter over a JsonWriter ([delegate]). */
interface r0_2 {
    val delegate: Any
    fun writeString(value: String)
    fun writeBoolean(value: Boolean)
    fun writeNumber(value: Number)
    fun beginObject()
    fun name(name: String)
    fun endObject()
}

interface JsonSerializable {
    fun serialize(writer: r0_2, logger: ILogger)
}

enum class DataCategory(val category: String) {
    Default("default"), Error("error"), Session("session"), Attachment("attachment"), Transaction("transaction")
}

/** EnvelopeSender */
class o_2(val hub: C_2, val serializer: ISerializer, val logger: ILogger, val flushTimeoutMillis: Long, val maxQueueSize: Int)

/** SendFireAndForget of the cached envelopes in [dir]. */
class z0_2(val logger: ILogger, val path: String, val sender: o_2, val dir: File)

/** SendFireAndForgetFactory: j = create. */
interface A0_2 {
    fun j(hub: C_2, options: SentryOptions): z0_2?

    companion object {
        /** hasValidPath */
        @JvmStatic
        fun p(path: String?, logger: ILogger): Boolean {
            if (path.isNullOrEmpty()) {
                logger.k(SentryLevel.INFO, "No cached dir path is defined in options.")
                return false
            }
            return true
        }
    }
}

class I0_2

interface J0_2 {
    fun s(): I0_2?
}

/** A Sentry holder built from a kind. */
class l0_2(val kind: Int)
