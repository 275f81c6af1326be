// Stands in for Firebase Sessions' settings provider (its local manifest overrides), under a shrunk name.
package sessions

import kotlin.time.Duration

interface SessionSettingsProvider {
    fun readSessionsEnabled(): Boolean?

    fun readSessionsSamplingRate(): Double?

    fun readSessionRestartTimeout(): Duration?

    suspend fun awaitUnit()
}
