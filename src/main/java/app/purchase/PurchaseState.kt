package app.purchase

/** The purchase screen's state: its parameters and whether "start studying" was tapped. */
data class PurchaseState(val params: Any?, var startStudyingTappedState: Boolean)

/** "Start studying" was tapped, or the tap was handled. */
data class StartStudyingChanged(val startStudyingTappedState: Boolean)
