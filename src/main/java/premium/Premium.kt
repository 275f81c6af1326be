/*
 * Tracks whether the user has premium access. PremiumState.reduce applies a PremiumEvent to
 * produce the next state, and PremiumViewModel holds that state between updates.
 */
package premium

/** The signed-in user's plan: premium, or a purchase still pending. */
interface PremiumSession {
    fun isPremium(): Boolean
    val pendingPurchase: Any?
}

/** Whether the user has premium access. */
class PremiumAccess(val session: PremiumSession)

/** Premium access changed. */
data class PremiumEvent(val hasAccess: Boolean)

/** Whether premium content is open to the user. */
data class PremiumState(val hasAccess: Boolean) {
    companion object {
        /**
         * The event's hasAccess replaces the state's; the old value is not read.
         */
        @JvmStatic
        fun reduce(state: PremiumState, event: PremiumEvent) = state.copy(hasAccess = event.hasAccess)
    }
}

/** Holds the premium state. */
class PremiumViewModel(private var state: PremiumState) {
    /**
     * Returns the held state, typed as Any.
     */
    fun currentState(): Any = state

    /**
     * Replaces the whole state.
     */
    fun updateState(state: PremiumState) {
        this.state = state
    }
}
