package app.errors

/** Where the data store's errors are reported (the source an ErrorMapper maps them with). */
interface ErrorReporter
