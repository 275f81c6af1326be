package com.google.android.gms.internal.play_billing

import datastore.ErrorCode
import datastore.ExamException

/** The app's helpers the shrinker moved here. */
object C_2 {
    /** The Parse error code of a failed sign-up; OTHER when the server did not answer with one. */
    @JvmStatic
    fun f0(error: Throwable): ErrorCode = (error as? ExamException)?.code ?: ErrorCode.OTHER

    /** A Handler on [looper] whose messages are not held back by sync barriers. */
    @JvmStatic
    fun Y(looper: android.os.Looper): android.os.Handler = androidx.core.os.HandlerCompat.createAsync(looper)

    /** The key of a key code. */
    @JvmStatic
    fun K(keyCode: Int): Int = keyCode

    /** An error message: [text], with the error's own message where it has a place for one. */
    @JvmStatic
    fun o0(text: String, error: Throwable): String = String.format(text, error.localizedMessage ?: error.toString())
}
