/*
 * Works as an RxJava Function: apply saves the ExamInfo's user exam metadata into the datastore
 * and passes the same metadata on, so a chain both stores it and emits it. The context constructor
 * leaves ds and key null, so only an instance built with a datastore can call apply. The companion
 * helpers read only the settings request's instance id.
 */
package com.google.android.gms.internal.measurement

import android.content.Context
import app.datastore.ExamInfo
import app.datastore.UserDatastore
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.UserExamMetadata
import http.HttpGetRequest
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject
import settingsmodel.SettingsRequest

/**
 * Kind 26: keeps the user's metadata that fetchExamInfo got for the exam [key]. The shrinker also merged Crashlytics'
 * settings call here: its URL (H), the query built from a request (r), the request headers (n), the JSON of a response (u).
 */
class J1_2(private val ds: UserDatastore?, @Suppress("UNUSED_PARAMETER") kind: Int, val key: CompositeKey?) :
    Function<ExamInfo, UserExamMetadata> {
    /** Kind 13 of Firebase's merged classes, over a context (app.dispatch.Dispatcher builds it). */
    constructor(context: Context, kind: Int) : this(null, kind, null) {
        this.context = context
    }

    var context: Context? = null

    override fun apply(info: ExamInfo): UserExamMetadata = info.userExamMetadata.also { ds!!.userExamMetadata = it }

    @JvmField var H: Any? = null

    /**
     * Only a 2xx status with a non-empty body is parsed: a 404, or a 200 with an empty body, gives
     * null. A body that is not JSON makes the JSONObject constructor throw JSONException.
     */
    fun u(response: HttpGetRequest.Response): JSONObject? =
        if (response.code in 200..299 && response.body.isNotEmpty()) JSONObject(response.body) else null

    companion object {
        @JvmStatic
        fun r(request: SettingsRequest): Map<String, String> = mapOf("instance" to request.instanceId)

        @JvmStatic
        fun n(httpRequest: HttpGetRequest, request: SettingsRequest) {
            httpRequest.headers["X-CRASHLYTICS-INSTALLATION-ID"] = request.instanceId
        }
    }
}
