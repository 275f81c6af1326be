// Stands in for the shrunk Runnable P6.a_2(code, kind, callback) that tells a font request callback of a failure.
package P6

class a_2(val code: Int, val kind: Int, val callback: Any) : Runnable {
    /**
     * Does nothing here, while the real Runnable hands its code to the callback as a failed font
     * request.
     */
    override fun run() {}
}
