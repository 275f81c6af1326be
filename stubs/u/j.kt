// Stands in for androidx.collection's long list (the pointer ids a Compose pointer-input node tracks) under its shrunk
// name: a is its size.
package u

class j {
    @JvmField var a = 0
}
