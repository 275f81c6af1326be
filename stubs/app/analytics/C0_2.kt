// Stands in for the shrunk Runnable app.analytics.C0_2(kind, callback, typeface, flag) that hands a retrieved font to its callback.
package app.analytics

class C0_2(val kind: Int, val callback: Any, val value: Any?, val flag: Boolean) : Runnable {
    /**
     * Does nothing here, while the real Runnable hands the retrieved typeface to its callback.
     */
    override fun run() {}
}
