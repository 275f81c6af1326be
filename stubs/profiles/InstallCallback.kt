// Stands in for ProfileInstaller's DiagnosticsCallback: the install result and the compressed-profile diagnostic.
package profiles

import java.io.Serializable

interface InstallCallback {
    fun onResult(resultCode: Int, errorDetail: Serializable?)
    fun onCompressedProfile()
}
