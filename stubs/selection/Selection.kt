// Stand-ins for Compose foundation's text-selection internals that the app's merged restart lambdas name.
package selection

interface SelectionManager

interface SelectionRegistrar

interface SelectionHandles
