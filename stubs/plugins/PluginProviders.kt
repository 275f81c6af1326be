// Stands in for Amplitude's default plugin provider.
package plugins

object PluginProviders {
    @JvmField
    val DEFAULT: () -> Any = { analytics.EventPlugin() }
}
