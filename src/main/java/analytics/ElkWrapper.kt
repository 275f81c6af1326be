package analytics

import app.datastore.EventLogHolder

/** The event log client ElkReporter posts to. */
class ElkWrapper(val elkService: EventLogHolder)
