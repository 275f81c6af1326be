package com.google.android.gms.internal.measurement

import app.datastore.ExamInfo
import app.datastore.UserDatastore
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.UserExamMetadata
import io.reactivex.rxjava3.functions.Function

/** Kind 26: keeps the user's metadata that fetchExamInfo got for the exam [key]. */
class J1_2(private val ds: UserDatastore, @Suppress("UNUSED_PARAMETER") kind: Int, val key: CompositeKey) :
    Function<ExamInfo, UserExamMetadata> {
    /** The pointer entries of an input batch, which dispatch5 MultiHandler's pointer-input body reads. */
    @JvmField var H: Any? = null

    override fun apply(info: ExamInfo): UserExamMetadata = info.userExamMetadata.also { ds.userExamMetadata = it }
}
