// Stands in for the shrunk library pool that dispatch4 MultiDispatcher's no-argument constructor (kind 4) holds: a
// number of reusable buffers.
package app.buffers

class BufferPool(val capacity: Int)
