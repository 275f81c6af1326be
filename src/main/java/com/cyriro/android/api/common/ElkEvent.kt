/*
 * Models an event-log entry and its labels for JSON, with program appearing both at the top and
 * among the labels.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** One event for the event log ("log-v2"): the program it belongs to, its labels and its message. */
data class ElkEvent(
    @Json(name = "program") val program: String,
    @Json(name = "labels") val labels: ElkLabels,
    @Json(name = "message") val message: String,
)

data class ElkLabels(
    @Json(name = "exam") val exam: String,
    @Json(name = "bundle") val bundle: String,
    @Json(name = "program") val program: String,
)
