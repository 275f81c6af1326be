package com.google.android.gms.internal.play_billing

import datastore.ErrorCode
import datastore.ExamException

/** The app's helpers the shrinker moved here. */
object C_2 {
    /** The Parse error code of a failed sign-up; OTHER when the server did not answer with one. */
    @JvmStatic
    fun f0(error: Throwable): ErrorCode = (error as? ExamException)?.code ?: ErrorCode.OTHER
}
