// Stands in for Segment's shrunk helpers that hand a track event or a state update to the Android destination.
package com.segment.analytics.kotlin.core

import app.analytics.AnalyticsState
import app.analytics.TrackEvent
import app.analytics.android.AndroidDestination

object c_2 {
    @JvmStatic
    fun a(destination: AndroidDestination, state: AnalyticsState): Any? = state.settings

    @JvmStatic
    fun b(destination: AndroidDestination, event: TrackEvent): Any? = event.also { destination.tracked.add(it) }
}
