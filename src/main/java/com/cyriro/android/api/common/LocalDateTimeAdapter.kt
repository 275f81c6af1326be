/*
 * Converts between wire instants and local date-times through the device's default time zone, in
 * both directions.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * LocalDateTime on the wire is Parse's ISO-8601 UTC text ("2024-05-01T12:30:00.000Z"); in the app
 * it is the device's local time. Add to the API's Moshi with Moshi.Builder().add(LocalDateTimeAdapter).
 */
object LocalDateTimeAdapter {
    @ToJson
    fun toJson(value: LocalDateTime): String = value.atZone(ZoneId.systemDefault()).toInstant().toString()

    /**
     * With the device at UTC+2, "2024-05-01T12:30:00.000Z" becomes 14:30 local, and toJson maps
     * 14:30 back to 12:30Z.
     */
    @FromJson
    fun fromJson(text: String): LocalDateTime = LocalDateTime.ofInstant(Instant.parse(text), ZoneId.systemDefault())
}
