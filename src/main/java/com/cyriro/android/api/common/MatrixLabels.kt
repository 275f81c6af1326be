package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** Column headings of a matrix question. */
data class MatrixLabels(
    @Json(name = "columns") val columns: List<String>?
)
