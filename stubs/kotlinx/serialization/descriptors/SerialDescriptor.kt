// Stands in for kotlinx.serialization's SerialDescriptor (only used as a map key here).
package kotlinx.serialization.descriptors

interface SerialDescriptor
