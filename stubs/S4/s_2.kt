// Stands in for the Amplitude SDK's HTTP connection holder under its shrunk name.
package S4

import java.io.OutputStream
import java.net.HttpURLConnection

class s_2(val owner: Any, val connection: HttpURLConnection, val outputStream: OutputStream)
