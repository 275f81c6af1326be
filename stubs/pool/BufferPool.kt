// Stands in for a shrunk class of the Customer.io SDK that its service container only keeps.
package pool

class BufferPool
