/*
 * Models the magic-link-sent screen: what it shows and the error for a code.
 */
package magiclink

enum class MagicLinkErrorCode { BLANK_CODE, INVALID_CODE, NETWORK }

/**
 * Pairs an error kind with the text shown for it.
 */
data class MagicLinkError(val code: MagicLinkErrorCode, val message: String)

/** What the magic-link-sent screen shows. */
data class MagicLinkViewState(
    val message: String,
    val isCodeEnabled: Boolean,
    val error: MagicLinkError?,
    val showResendEmail: Boolean,
    val isResendLoading: Boolean,
    val showRetry: Boolean,
    val isRetryLoading: Boolean,
    val isEnabled: Boolean,
)
