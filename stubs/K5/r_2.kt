// Stands in for datatransport's TransportFactoryImpl under its shrunk name: a = getTransport.
package K5

interface r_2 : H5.f_2 {
    fun a(name: String, encoding: H5.c_2, transformer: Any): H5.e_2
}
