// Stands in for Amplitude's event plugin.
package analytics

open class EventPlugin
