// Stands in for Amplitude's analytics client as a plugin host.
package tracking

open class AnalyticsClient
