// Stands in for the Segment analytics core inside Customer.io's SDK: the analytics instance, a plugin, a track event,
// the analytics state with its settings, and the settings plugin.
package app.analytics

open class Analytics
interface Plugin
open class TrackEvent(val event: String)
class SettingsHolder(val e: Map<String, Any?>)
class AnalyticsState(val settings: SettingsHolder?)
object SettingsPlugin {
    @JvmStatic val instance = SettingsPlugin
}
