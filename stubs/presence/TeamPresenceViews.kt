// Stands in for the Intercom SDK's team-presence composable (not in this build): it draws nothing.
package presence

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceUiState

object TeamPresenceViews {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun teamPresence(modifier: Modifier, text: String, state: TeamPresenceUiState, composer: Composer, changed: Int) {}
}
