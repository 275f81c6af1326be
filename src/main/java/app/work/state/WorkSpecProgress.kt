package app.work.state

import workdata.WorkData

/**
 * Data holder class for WorkSpec ID and Progress.
 */
class WorkSpecProgress(val workSpecId: String, val progress: WorkData)
