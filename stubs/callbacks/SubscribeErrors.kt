// Stands in for the shrunk helper of RxJava 3's Observable.subscribe that turns a subscribe failure into its
// NullPointerException (the same helper as p2.r_2.j).
package callbacks

object SubscribeErrors {
    @JvmStatic
    fun toNullPointer(source: Any?, error: Throwable, message: String, cause: Throwable) = p2.r_2.j(source, error, message, cause)
}
