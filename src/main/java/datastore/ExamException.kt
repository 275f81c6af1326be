/*
 * Maps the numeric Parse error codes to an enum, and wraps a code with its message as an
 * exception.
 */
package datastore

/** The Parse server's error codes the app tells apart; any other code is OTHER. */
enum class ErrorCode(val code: Int) {
    OBJECT_NOT_FOUND(101),
    SCRIPT_FAILED(141),
    USERNAME_TAKEN(202),
    EMAIL_TAKEN(203),
    INVALID_SESSION_TOKEN(209),
    OTHER(-1);

    companion object {
        /**
         * A linear search: 137, or any other unlisted code, gives OTHER. -1 also matches OTHER.
         */
        fun of(code: Int): ErrorCode = entries.firstOrNull { it.code == code } ?: OTHER
    }
}

/** An error answer of the Parse server: {"code": 209, "error": "Invalid session token"}. */
class ExamException(val code: ErrorCode, message: String?) : Exception(message)
