// Stands in for RxJava's functional interfaces as the shrunk MultiActionHandler implements them (handle is Consumer's
// accept).
package reactive

interface ValueHandler {
    fun handle(o: Any?)
}

