// Material 3's LinearProgressIndicator under the name the question row uses (colours as Compose colour values).
package indicator

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ProgressIndicators {
    @JvmStatic
    fun linearProgress(modifier: Modifier, progress: Float, color: Long, trackColor: Long, composer: Composer, changed: Int) =
        bridge.linearProgress(modifier, progress, color, trackColor, composer, changed)
}
