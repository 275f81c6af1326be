/*
 * Holds two pieces of launch state: a one-way finished flag that only finishFlow can set, and a
 * start time on the elapsedRealtime clock that reset moves forward.
 */
package com.cyriro.android.launch

import android.os.SystemClock

/** The launch flow (sign-up or log-in) that LaunchActivity runs before the main screen: [finished] once it ended. */
class LaunchFlow {
    var finished = false
        private set

    fun finishFlow() {
        finished = true
    }
}

/** When the app's start began: reset when the launch flow starts over. */
class StartupTracker {
    var startedAt = SystemClock.elapsedRealtime()
        private set

    fun reset() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
