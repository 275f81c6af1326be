// Stands in for Compose ui's InternalPointerEvent under its shrunk name.
package p5

interface o_2
