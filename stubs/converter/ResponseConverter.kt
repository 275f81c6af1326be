// Stands in for Retrofit's Converter as the shrunk code names it (findOptional is convert).
package converter

interface ResponseConverter {
    fun findOptional(o: Any?): Any?
}
