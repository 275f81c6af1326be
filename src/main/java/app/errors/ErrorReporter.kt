package app.errors

import network.ErrorSource

/** Where the data store's errors are reported: the source an ErrorMapper maps them with. */
interface ErrorReporter : ErrorSource
