// Stands in for Hilt's GeneratedComponentManager: a holder of its injection component.
package components

interface ComponentHolder {
    fun generatedComponent(): Any
}
