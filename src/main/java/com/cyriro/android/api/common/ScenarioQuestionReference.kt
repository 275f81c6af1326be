package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** A question that belongs to a scenario, named by its serial. */
data class ScenarioQuestionReference(
    @Json(name = "serial") val serial: String
)
