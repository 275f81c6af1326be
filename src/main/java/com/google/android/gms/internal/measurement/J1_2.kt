package com.google.android.gms.internal.measurement

import android.content.Context
import app.datastore.ExamInfo
import app.datastore.UserDatastore
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.UserExamMetadata
import io.reactivex.rxjava3.functions.Function

/** Kind 26: keeps the user's metadata that fetchExamInfo got for the exam [key]. */
class J1_2(private val ds: UserDatastore?, @Suppress("UNUSED_PARAMETER") kind: Int, val key: CompositeKey?) :
    Function<ExamInfo, UserExamMetadata> {
    /** Kind 13 of Firebase's merged classes, over a context (app.dispatch.Dispatcher builds it). */
    constructor(context: Context, kind: Int) : this(null, kind, null) {
        this.context = context
    }

    var context: Context? = null

    override fun apply(info: ExamInfo): UserExamMetadata = info.userExamMetadata.also { ds!!.userExamMetadata = it }
}
