// Stands in for Hilt's generated-component marker under its shrunk name: the common type of the activity and view-model
// components that SwitchingProvider is handed.
package ja

interface a_2
