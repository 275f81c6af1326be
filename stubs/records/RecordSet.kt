// Stands in for Compose ui's InternalPointerEvent: the changes of one batch and the event they came from.
package records

class RecordSet(@JvmField val changes: Map<*, *>, @JvmField val mask: Int, @JvmField val event: Any?)
