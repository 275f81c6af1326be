package app.createaccount

/** The field an error points at. */
enum class ErrorField { NONE, EMAIL }
