// Stands in for Google datatransport's API under shrunk names: TransportFactory (f_2), Transport (e_2),
// Encoding (c_2), Event (a_2) and Priority (d_2).
package H5

interface f_2

interface e_2 {
    /** schedule */
    fun a(event: a_2, callback: Any)
}

class c_2(val name: String)

enum class d_2 { DEFAULT }

class a_2(val payload: Any?, val priority: d_2, val productData: Any?)
