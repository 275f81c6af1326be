package ui.dialog

/** The reset is running. */
class ResetProgressLoading private constructor() {
    companion object { @JvmField val INSTANCE = ResetProgressLoading() }
}

/** The reset failed. */
class ResetProgressFailure private constructor() {
    companion object { @JvmField val INSTANCE = ResetProgressFailure() }
}

/** Whether the reset dialog shows loading. */
data class ViewStateModel(val isLoading: Boolean)
