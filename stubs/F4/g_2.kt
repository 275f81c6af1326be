// Stands in for the Amplitude SDK's configuration under its shrunk name: n the server URL, H the server zone
// (2 = EU), m whether batch mode is on.
package F4

class g_2 {
    var n: String? = null
    var H = 1
    var m = false
}
